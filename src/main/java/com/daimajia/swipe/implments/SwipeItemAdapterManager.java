package com.daimajia.swipe.implments;

import android.view.View;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SwipeListener;
import com.daimajia.swipe.util.Attributes;

import java.util.HashMap;
import java.util.Map;

/**
 * The item manager of a BaseAdapter's swipe rows: remembers which positions are open, so a
 * recycled row shows its own state, and in Single mode closes the other rows when one opens.
 */
public class SwipeItemAdapterManager extends SwipeItemMangerImpl {

    private final Map<SwipeLayout, Memory> memories = new HashMap<SwipeLayout, Memory>();

    public SwipeItemAdapterManager(BaseAdapter adapter) {
        super(adapter);
    }

    /**
     * Binds the row view now showing the position: finds its SwipeLayout by the adapter's id and
     * opens or closes it as remembered.
     */
    public void bind(View row, int position) {
        SwipeLayout layout = (SwipeLayout) row.findViewById(getSwipeLayoutId(position));
        if (layout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        Memory memory = memories.get(layout);
        if (memory == null) {
            memory = new Memory();
            memories.put(layout, memory);
            layout.addSwipeListener(memory);
            shownLayouts.add(layout);
        }
        memory.position = position;
        if (isOpen(position)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    /**
     * Follows one SwipeLayout, which shows the row at position.
     */
    private class Memory implements SwipeListener {
        int position = SwipeItemAdapterManager.this.INVALID_POSITION;

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple) {
                openPositions.add(position);
            } else {
                SwipeItemAdapterManager.this.closeAllExcept(layout);
                openPosition = position;
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (mode == Attributes.Mode.Multiple) {
                openPositions.remove(position);
            } else if (openPosition == position) {
                openPosition = SwipeItemAdapterManager.this.INVALID_POSITION;
            }
        }
    }
}

/*
 * Tracks which swipe item positions are open for a list adapter, either one position in Single
 * mode or a set of positions in Multiple mode, and closes the swipe layouts held in shownLayouts.
 * The constructor only accepts a non-null BaseAdapter that implements SwipeAdapterInterface,
 * starts in Single mode with no open position, and getSwipeLayoutId asks that adapter for each
 * item's swipe layout resource id. The mode field decides which open-state field isOpen reads and
 * closeAllItems resets.
 */
package com.daimajia.swipe.implments;

import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

public abstract class SwipeItemMangerImpl implements SwipeItemMangerInterface {
    // position value meaning "no item"
    public final int INVALID_POSITION = -1;
    // open position in single mode
    protected int openPosition;
    // open positions in multiple mode
    protected Set<Integer> openPositions;
    // swipe layouts handled here
    protected Set<SwipeLayout> shownLayouts;
    protected RecyclerView.Adapter recyclerAdapter;
    protected BaseAdapter adapter;

    Attributes.Mode mode;


    public SwipeItemMangerImpl(BaseAdapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter can not be null");
        }

        if (adapter instanceof SwipeAdapterInterface) {
            this.adapter = adapter;
        } else {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }

        this.openPosition = INVALID_POSITION;
        this.openPositions = new HashSet<Integer>();
        this.shownLayouts = new HashSet<SwipeLayout>();
        this.mode = Attributes.Mode.Single;
    }

    /**
     * Uses adapter first and falls back to recyclerAdapter when adapter is null; returns -1 when
     * neither is set.
     */
    public int getSwipeLayoutId(int position) {
        if (adapter != null) {
            return ((SwipeAdapterInterface) adapter).getSwipeLayoutResourceId(position);
        } else if (recyclerAdapter != null) {
            return ((SwipeAdapterInterface) recyclerAdapter).getSwipeLayoutResourceId(position);
        }
        return INVALID_POSITION;
    }

    /**
     * Layouts are compared by identity, and the open-position state is left unchanged.
     */
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : shownLayouts) {
            if (s != layout)
                s.close();
        }
    }

    /**
     * Only the current mode's state is reset, so positions stored for the other mode remain.
     */
    public void closeAllItems() {
        if (mode == Attributes.Mode.Multiple) {
            openPositions.clear();
        } else {
            openPosition = INVALID_POSITION;
        }
        for (SwipeLayout s : shownLayouts)
            s.close();
    }

    /**
     * In Single mode with openPosition 3, isOpen(3) is true and isOpen(4) is false, whatever
     * openPositions holds.
     */
    public boolean isOpen(int position) {
        if (mode == Attributes.Mode.Multiple) {
            return openPositions.contains(position);
        } else {
            return openPosition == position;
        }
    }

}

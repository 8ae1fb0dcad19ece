package cn.bingoogolapple.controltoggleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of ControlToggleViews of which one is checked, like a radio group. A click on an
 * unchecked child checks it at once when no before-change listener is set; with one, the listener
 * is told the wanted id and the change waits for allowAction().
 */
public class ControlToggleViewGroup extends LinearLayout implements ControlToggleViewListener {

    private final List<ControlToggleView> toggleViews = new ArrayList<ControlToggleView>();
    private int checkedId = View.NO_ID;
    /** The id a click asked for, waiting for allowAction. */
    private int pendingId = View.NO_ID;
    private ControlToggleViewGroupListener beforeChangeListener;

    public ControlToggleViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                ControlToggleViewStyleable.ControlToggleViewGroup);
        checkedId = typedArray.getResourceId(
                ControlToggleViewStyleable.ControlToggleViewGroup_ctvg_checkedId, View.NO_ID);
        typedArray.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        toggleViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ControlToggleView) {
                ControlToggleView toggleView = (ControlToggleView) child;
                toggleView.setBeforeChangeListener(this);
                toggleViews.add(toggleView);
            }
        }
        if (checkedId != View.NO_ID) {
            check(checkedId);
        }
    }

    public void setBeforeChangeListener(ControlToggleViewGroupListener beforeChangeListener) {
        this.beforeChangeListener = beforeChangeListener;
    }

    /**
     * Checks the child with the id and unchecks the others.
     */
    public void check(int id) {
        checkedId = id;
        for (ControlToggleView toggleView : toggleViews) {
            toggleView.setChecked(toggleView.getId() == id);
        }
    }

    /**
     * Lets the change the before-change listener was told of happen.
     */
    public void allowAction() {
        if (pendingId != View.NO_ID) {
            check(pendingId);
            pendingId = View.NO_ID;
        }
    }

    @Override
    public void onChecked(ControlToggleView controlToggleView) {
        pendingId = controlToggleView.getId();
        if (beforeChangeListener == null) {
            allowAction();
        } else {
            beforeChangeListener.onCheckedChanged(this, pendingId);
        }
    }

    /**
     * A click on the checked child changes nothing: one child stays checked.
     */
    @Override
    public void onUnchecked(ControlToggleView controlToggleView) {
    }
}

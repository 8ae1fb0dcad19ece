package com.dorratro.view.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView with a checked state, used for the select and collect buttons. The checked state is
 * added to the drawable state, so a selector with android:state_checked as src or background
 * swaps the checked and unchecked image.
 */
public class MImageView extends ImageView {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checked = false;

    public MImageView(Context context) {
        super(context);
    }

    public MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean getChecked() {
        return checked;
    }

    /**
     * Only the image changes; no listener is told, the callers keep their own data in step.
     */
    public void setMChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        final int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}

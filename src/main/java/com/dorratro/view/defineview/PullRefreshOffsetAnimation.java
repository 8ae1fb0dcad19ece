/*
 * Animation that moves PullRefreshLayout's target linearly from startOffset to endOffset over the
 * interpolated time.
 */
package com.dorratro.view.defineview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * offset animation
 */
class PullRefreshOffsetAnimation extends Animation {
    final PullRefreshLayout layout;

    PullRefreshOffsetAnimation(PullRefreshLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: with start 0, end 100 and time 0.25, the top is 25; only the difference from
        // the current top is passed, because setTargetOffset takes a relative offset.
        int targetTop = layout.startOffset + (int) ((layout.endOffset - layout.startOffset) * interpolatedTime);
        int offset = targetTop - layout.getTargetTop();
        layout.setTargetOffset(offset, false);
    }
}

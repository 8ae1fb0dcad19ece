/*
 * Animation that leaves each frame to PullRefreshLayout.animateOffsetByProgress, passing the
 * interpolated time from 0 to 1 and ignoring the Transformation.
 */
package com.dorratro.view.defineview;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * refresh progress animation
 */
class PullRefreshProgressAnimation extends Animation {
    final PullRefreshLayout layout;

    PullRefreshProgressAnimation(PullRefreshLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        layout.animateOffsetByProgress(interpolatedTime);
    }
}

/*
 * Listener for PullRefreshLayout's indicator animations. It shows the indicator when an animation
 * starts. At the end, if the layout is still refreshing, it starts the progress drawable and
 * reports onFinished when notifyFinished is set and a callback exists. Otherwise it stops the
 * drawable, hides the indicator and resets the layout. Either way, currentTop is synced to the
 * target's final top.
 */
package com.dorratro.view.defineview;

import android.view.View;
import android.view.animation.Animation;

/**
 * animation listener
 */
class PullRefreshAnimationListener implements android.view.animation.Animation.AnimationListener {
    final PullRefreshLayout layout;

    PullRefreshAnimationListener(PullRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layout.indicatorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (layout.refreshing) {
            layout.progressDrawable.start();
            if (layout.notifyFinished && layout.refreshStateCallback != null) {
                layout.refreshStateCallback.onFinished();
            }
        } else {
            layout.progressDrawable.stop();
            layout.indicatorView.setVisibility(View.INVISIBLE);
            layout.reset();
        }
        layout.currentTop = layout.getTargetTop();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

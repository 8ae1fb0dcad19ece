/*
 * Runnable posted by DeleteRecommendPopup with zero delay right after it is shown. It plays the
 * slide_in_bottom animation on the popup's content view and loads the animation with the popup's
 * activity as the context.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.dorratro.wanwumarket.R;

// 实现从底部向上的动画
class SlideInRunnable implements Runnable {
    final DeleteRecommendPopup popup;
    final SmInvitationCodeListActivity activity;
    final View anchorView;

    SlideInRunnable(DeleteRecommendPopup popup, SmInvitationCodeListActivity activity, View anchorView) {
        this.popup = popup;
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {
        anchorView.startAnimation(AnimationUtils.loadAnimation(popup.activity, R.anim.slide_in_bottom));
    }
}

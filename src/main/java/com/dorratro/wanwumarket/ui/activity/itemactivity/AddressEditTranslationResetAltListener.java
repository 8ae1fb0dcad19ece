/*
 * Resets an ObjectAnimator's target view to translationX 0 when the animation ends, which puts the
 * view back at its laid-out position. It must only be attached to ObjectAnimators whose target is
 * a View, or the casts throw.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class AddressEditTranslationResetAltListener extends AnimatorListenerAdapter {

    final AddressEditActivity activity;

    AddressEditTranslationResetAltListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 移动完成后，恢复位置
        View target = (View) ((ObjectAnimator) animation).getTarget();
        target.setTranslationX(0);
    }
}

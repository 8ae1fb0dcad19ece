/*
 * When an ObjectAnimator ends, moves its target View back to translationX 0, its laid-out
 * position. The casts throw if the listener is added to any other animator or target type.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

class AddressEditTranslationResetListener extends AnimatorListenerAdapter {

    final AddressEditActivity activity;

    AddressEditTranslationResetListener(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 移动完成后，恢复位置
        View target = (View) ((ObjectAnimator) animation).getTarget();
        target.setTranslationX(0);
    }
}

/*
 * Animator listener that removes the flying image view from ShoppingCartLayout when its animation
 * ends or is cancelled, so the temporary view is taken out either way.
 */
package com.dorratro.view.defineview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

/**
 * animation listener
 */
class ShoppingCartAnimatorListener extends AnimatorListenerAdapter {
    final ShoppingCartLayout cartLayout ;
    final ImageView flyImage ;

    ShoppingCartAnimatorListener(ShoppingCartLayout layout,ImageView image){
        cartLayout = layout;
        flyImage = image ;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        cartLayout.removeView(flyImage);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        cartLayout.removeView(flyImage);
    }
}

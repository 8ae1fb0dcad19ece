/*
 * Shows the dialog's overlay view when an animator starts and hides it again when the animator
 * ends or is cancelled, so the overlay is visible only while the animation runs.
 */
package com.dorratro.wanwumarket.ui.dialog;

import android.animation.Animator;
import android.view.View;

class HideViewAnimatorListener implements Animator.AnimatorListener {
    final ImageViewerDialog dialog;

    HideViewAnimatorListener(ImageViewerDialog imageViewerDialog) {
        this.dialog = imageViewerDialog;
    }

    public void onAnimationStart(Animator animator) {
        dialog.hideView.setVisibility(View.VISIBLE);
    }

    public void onAnimationEnd(Animator animator) {
        dialog.hideView.setVisibility(View.GONE);

    }

    public void onAnimationCancel(Animator animator) {
        dialog.hideView.setVisibility(View.GONE);
    }

    /**
     * Nothing to do here; the enter animator is never set to repeat.
     */
    public void onAnimationRepeat(Animator animator) {

    }
}

/*
 * Dismisses the image viewer dialog when an animator finishes or is cancelled, so the dialog
 * closes whether or not the exit animation completes.
 */
package com.dorratro.wanwumarket.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DismissAnimatorListener extends AnimatorListenerAdapter {
    final ImageViewerDialog dialog;

    DismissAnimatorListener(ImageViewerDialog imageViewerDialog) {
        this.dialog = imageViewerDialog;
    }

    public void onAnimationEnd(Animator animator) {
        dialog.dismiss();
        super.onAnimationEnd(animator);
    }

    public void onAnimationCancel(Animator animator) {
        // A cancel also dismisses, so a cancelled reverse run cannot leave the dialog open.
        dialog.dismiss();
        super.onAnimationCancel(animator);

    }
}

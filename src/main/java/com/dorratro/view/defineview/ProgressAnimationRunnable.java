/*
 * Animation tick for CircleProgressDrawable: while the drawable reports running, it advances
 * animIndex, applies that frame, redraws, and reposts itself on the drawable's handler after 20
 * ms.
 */
package com.dorratro.view.defineview;

/**
 * progress animation runnable
 * 
 * */
class ProgressAnimationRunnable implements Runnable {
    final CircleProgressDrawable drawable;

    ProgressAnimationRunnable(CircleProgressDrawable drawable){
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if (drawable.isRunning()) {
            drawable.animIndex++;
            // Keeps the index from 1 to 200; updateAnimationFrame treats 200 as 0.
            if (drawable.animIndex > 200)
                drawable.animIndex = 0;
            drawable.updateAnimationFrame(drawable.animIndex);
            drawable.invalidateSelf();
            drawable.handler.postDelayed(this, 20);
        }
    }
}

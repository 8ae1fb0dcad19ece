/*
 * On each animation frame, blends a 9-value image matrix from start to target values by the
 * animated fraction and applies it to the dialog's overlay image.
 */
package com.dorratro.wanwumarket.ui.dialog;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

class MatrixUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final float[] values;
    final float[] targetValues;
    final float[] startValues;
    final Matrix matrix;
    final ImageViewerDialog dialog;

    MatrixUpdateListener(ImageViewerDialog imageViewerDialog, float[] values, float[] targetValues, float[] startValues, Matrix matrix) {
        this.dialog = imageViewerDialog;
        this.values = values;
        this.targetValues = targetValues;
        this.startValues = startValues;
        this.matrix = matrix;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        for (int i = 0; i < 9; i++) {
            // Linear blend by fraction: a start scale of 1 and a target of 5.4 at fraction 0.5
            // give 3.2; a reversed run moves the fraction back toward the start values.
            values[i] = (targetValues[i] - startValues[i]) * valueAnimator.getAnimatedFraction() + startValues[i];
        }
        // The values array and the Matrix are reused on every frame instead of being allocated
        // again.
        matrix.setValues(values);
        dialog.hideImageView.setImageMatrix(matrix);
    }
}

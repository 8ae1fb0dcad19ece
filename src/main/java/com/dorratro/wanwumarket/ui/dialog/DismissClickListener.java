/*
 * Click listener that dismisses the image viewer dialog at once, with no exit animation; the
 * viewer's back button uses it.
 */
package com.dorratro.wanwumarket.ui.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ImageViewerDialog dialog;

    DismissClickListener(ImageViewerDialog imageViewerDialog) {
        this.dialog = imageViewerDialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}

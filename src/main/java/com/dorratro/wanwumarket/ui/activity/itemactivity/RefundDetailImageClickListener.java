/*
 * Opens an image viewer over the refund's image list when a thumbnail is tapped. The clicked view
 * must be an ImageView whose tag holds its Integer index in that list, or the casts throw.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;
import android.widget.ImageView;

import com.dorratro.wanwumarket.ui.dialog.ImageViewerDialog;

class RefundDetailImageClickListener implements View.OnClickListener {
    RefundDetailImageClickListener(RefundDetailActivity activity) {
        this.activity = activity;
    }

    final RefundDetailActivity activity;

    @Override
    public void onClick(View v) {
        ImageView v2 = (ImageView) v;
        int position = (Integer) v2.getTag();
        new ImageViewerDialog(activity, activity.refundInfo.getImgList(),
                v2, position).show();
    }
}

/*
 * Handles the buttons of the delete confirmation dialog opened by DeleteRecommendPopup. Cancel
 * dismisses the activity's pending popup. Confirm sends a DeleteRecommendRequest for the popup's
 * code id, with a DeleteRecommendCallback that updates the list.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.content.DialogInterface;

import com.dorratro.request.DeleteRecommendRequest;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteRecommendPopup popup;

    DeleteConfirmListener(DeleteRecommendPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE: // 取消
                popup.activity.pendingRequest.dismiss();
                break;
            case DialogInterface.BUTTON_POSITIVE: // 删除
                DeleteRecommendRequest request = new DeleteRecommendRequest(popup.recommendCode.id);
                // The popup stays open here; the callback dismisses it after a reply or a
                // single-argument failure.
                request.execute(new DeleteRecommendCallback(this));
                break;
        }
    }
}

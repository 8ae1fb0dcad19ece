/*
 * Closes the delete popup when its background is tapped. It goes through the activity's
 * pendingRequest, which InvitationCodeLongClickListener set to that popup.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final DeleteRecommendPopup popup;
    final SmInvitationCodeListActivity activity;

    PopupDismissListener(DeleteRecommendPopup popup, SmInvitationCodeListActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        popup.activity.pendingRequest.dismiss();
    }
}

/*
 * Loads the invitation code list into SmInvitationCodeListActivity. Every outcome dismisses the
 * loading dialog. A successful reply stores the list on the activity, shows the title only for a
 * non-empty list, hands the list to the adapter and refreshes it. Failures do nothing beyond
 * dismissing the dialog.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.V3SmGetRecommendListResponse;

class RecommendListCallback implements ResultCallback {
    final SmInvitationCodeListActivity activity;

    RecommendListCallback(SmInvitationCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, Object response) {
        handleFailedRecommendList(throwable, (V3SmGetRecommendListResponse) response);
    }

    public void handleFailedRecommendList(Throwable throwable, V3SmGetRecommendListResponse response) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(Object success) {
        handleRecommendList((V3SmGetRecommendListResponse) success);
    }

    public void handleRecommendList(V3SmGetRecommendListResponse success) {
        activity.loadingDialog.dismiss();
        activity.recommendCodes = success.list;
        // For a null or empty list, the adapter keeps whatever codes it had and only the title is
        // hidden; the empty view is not touched here.
        if (activity.recommendCodes == null || activity.recommendCodes.size() <= 0) {
            activity.titleLayout.setVisibility(View.GONE);
        } else {
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.adapter.setCodes(activity.recommendCodes);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable e) {
        activity.loadingDialog.dismiss();
    }
}

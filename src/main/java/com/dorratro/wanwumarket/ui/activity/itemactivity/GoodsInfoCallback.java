/*
 * Handles the initial goods-detail request for GoodsInfoActivity. A response whose info has a
 * positive goods id becomes the activity's goodsDetailsModel, hides the failure layout and redraws
 * the page. Both a response without usable info and the one-argument onFailure dismiss the loading
 * dialog. They show the failure layout only when no valid goods is loaded yet.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGoodsDetilsResponse;

class GoodsInfoCallback implements ResultCallback<SmGoodsDetilsResponse> {

    final GoodsInfoActivity activity;

    GoodsInfoCallback(GoodsInfoActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t, SmGoodsDetilsResponse errorResponse) {
        handleGoodsFailure(t, errorResponse);
    }

    public void onSuccess(SmGoodsDetilsResponse response) {
        handleGoodsResponse(response);
    }

    public void handleGoodsFailure(Throwable t, SmGoodsDetilsResponse errorResponse) {

    }

    public void handleGoodsResponse(SmGoodsDetilsResponse response) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // Example: info whose getGoodsId() returns 0 counts as no data, just as a null info does.
        if (response.info != null && response.info.getGoodsId() > 0) {
            activity.goodsDetailsModel = response.info;
            activity.loadFailLayout.setVisibility(View.GONE);
            activity.refreshPage();
        } else {
            // A page already showing goods with an id above 0 keeps it, and the failure layout
            // appears only when nothing usable is on screen.
            if (activity.goodsDetailsModel == null || activity.goodsDetailsModel.getGoodsId() == 0) {
                activity.loadFailLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onFailure(Throwable t) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (activity.goodsDetailsModel == null || activity.goodsDetailsModel.getGoodsId() == 0) {
            activity.loadFailLayout.setVisibility(View.VISIBLE);
        }
    }
}

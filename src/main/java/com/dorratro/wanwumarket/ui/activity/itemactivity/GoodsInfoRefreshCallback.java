/*
 * Handles a refresh of a goods detail page in GoodsInfoActivity that is already shown. Unlike
 * GoodsInfoCallback, it never touches the failure layout. A response with a positive goods id
 * replaces goodsDetailsModel and redraws the page; anything else leaves the current page as it is.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGoodsDetilsResponse;

class GoodsInfoRefreshCallback implements ResultCallback<SmGoodsDetilsResponse> {

    final GoodsInfoActivity activity;

    GoodsInfoRefreshCallback(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t, SmGoodsDetilsResponse errorResponse) {
        handleRefreshFailure(t, errorResponse);
    }

    public void onSuccess(SmGoodsDetilsResponse response) {
        handleGoodsRefresh(response);
    }

    public void handleRefreshFailure(Throwable t, SmGoodsDetilsResponse errorResponse) {
        //TODO 错误处理
    }

    /**
     * 更新
     */
    public void handleGoodsRefresh(SmGoodsDetilsResponse response) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        if (response.info != null && response.info.getGoodsId() > 0) {
            activity.goodsDetailsModel = response.info;
            activity.refreshPage();
        }
    }

    /**
     * Only dismisses the loading dialog, so whatever goods data is already displayed stays
     * visible.
     */
    public void onFailure(Throwable t) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

}

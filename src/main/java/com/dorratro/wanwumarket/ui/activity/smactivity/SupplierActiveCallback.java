/*
 * Receives the supplier's activity data for SmSupplierGoodsActivity. It stores the data as
 * activeModel and has the activity's header controller bind it. On a single-argument failure, only
 * ResponseException messages are shown as toasts. Other errors and the two-argument failure pass
 * without feedback.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.response.V5SupplierActiveListResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.tools.ToastUtils;

// 活动列表返回结果回调。活动数据绑定
class SupplierActiveCallback implements ResultCallback {
    final SmSupplierGoodsActivity activity;

    SupplierActiveCallback(SmSupplierGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, Object response) {
        handleFailedActiveList(throwable, (V5SupplierActiveListResponse) response);
    }

    public void handleFailedActiveList(Throwable throwable, V5SupplierActiveListResponse response) {
    }

    @Override
    public void onSuccess(Object success) {
        handleActiveList((V5SupplierActiveListResponse) success);
    }

    public void handleActiveList(V5SupplierActiveListResponse success) {
        // The model is stored on the activity first, then bound, so the field and the header show
        // the same data.
        activity.activeModel = success.data;
        activity.headerController.bindModel(activity.activeModel);
    }

    @Override
    public void onFailure(Throwable e) {
        if (e instanceof BaseResponse.ResponseException) {
            ToastUtils.showToast(e.getMessage());
        }
    }
}

/*
 * Reports the outcome of a remind-deliver request as toasts. A reply with error number 0 shows a
 * success message, and any other number shows the reply's error_desc. A failure without a response
 * shows the exception's message for a ResponseException, or a generic retry message otherwise.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmNotifyDeliverResponse;
import com.dorratro.tools.ToastUtils;

/**
 * Result of the remind-deliver request. handleDeliverError does nothing: a failure that carries a
 * response has already shown its message through onFailure(Throwable), which runs first.
 */
class RemindDeliverCallback implements ResultCallback {
    final OrderItemListener parent;

    RemindDeliverCallback(OrderItemListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object info) {
        handleDeliverResponse((SmNotifyDeliverResponse) info);
    }

    @Override
    public void onFailure(Throwable t, Object info) {
        handleDeliverError(t, (SmNotifyDeliverResponse) info);
    }

    @Override
    public void onFailure(Throwable t) {
        if (t instanceof BaseResponse.ResponseException) {
            ToastUtils.showToast(t.getMessage());
        } else {
            ToastUtils.showToast("提醒发货失败，请稍后重试！");
        }
    }

    public void handleDeliverResponse(SmNotifyDeliverResponse response) {
        // A reply can reach onSuccess and still carry a non-zero error number, so the check is
        // made here.
        if (response.getErrorNo() != 0) {
            ToastUtils.showToast(response.error_desc);
        } else {
            ToastUtils.showToast("提醒发货成功");
        }
    }

    public void handleDeliverError(Throwable t, SmNotifyDeliverResponse info) {

    }
}

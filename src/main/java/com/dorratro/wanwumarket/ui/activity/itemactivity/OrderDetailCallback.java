/*
 * Receives the order detail reply. Success stores response.order on the activity and calls
 * refreshOrder, while either failure shows the throwable's message. Every path first dismisses the
 * loading dialog it was given.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.OrderDetailResponse;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

class OrderDetailCallback implements ResultCallback {
    final OrderDetilsActivity activity;
    final LoadingDialog dialog;

    OrderDetailCallback(OrderDetilsActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object info) {
        handleDetailResponse((OrderDetailResponse) info);
    }

    @Override
    public void onFailure(Throwable t, Object info) {
        // The response object is cast but handleDetailError does not use it; only t's message is
        // shown.
        handleDetailError(t, (OrderDetailResponse) info);
    }

    @Override
    public void onFailure(Throwable t) {
        dialog.dismiss();
        // The toast gets t.getMessage() as it is, so a throwable without a message passes null.
        ToastUtils.showToast(t.getMessage());
    }

    public void handleDetailResponse(OrderDetailResponse response) {
        dialog.dismiss();
        activity.order = response.order;
        activity.refreshOrder();
    }


    public void handleDetailError(Throwable t, OrderDetailResponse info) {
        dialog.dismiss();
        ToastUtils.showToast(t.getMessage());
    }
}

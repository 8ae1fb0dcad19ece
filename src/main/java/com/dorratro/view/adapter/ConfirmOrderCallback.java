/*
 * Handles the answer to the order confirmation request. Success dismisses the loading dialog and
 * moves straight on to submitOrderGoods. A failure with a response lists the out-of-stock cart
 * items and asks the user whether to order the rest. The Throwable-only failure path just shows
 * the error message.
 */
package com.dorratro.view.adapter;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.ConfirmOrderCartModel;
import com.dorratro.request.response.SmConfirmOrderResponse;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;

import java.util.List;

class ConfirmOrderCallback implements ResultCallback<SmConfirmOrderResponse> {

    final CartSummaryBar summary;
    /**
     * Checked goods sent for confirmation; the dialog listener later filters this same list.
     */
    final List goods;

    ConfirmOrderCallback(CartSummaryBar summary, List goods) {
        this.summary = summary;
        this.goods = goods;
    }

    @Override
    public void onSuccess(SmConfirmOrderResponse response) {
        onConfirmed(response);
    }

    @Override
    public void onFailure(Throwable error, SmConfirmOrderResponse response) {
        handleConfirmError(error, response);
    }

    public void onConfirmed(SmConfirmOrderResponse response) {
        if(summary.cart.loadingDialog!=null){
            summary.cart.loadingDialog.dismiss();
        }
        summary.submitOrderGoods(goods);
    }

    @Override
    public void onFailure(Throwable e) {
        if(summary.cart.loadingDialog!=null){
            summary.cart.loadingDialog.dismiss();
        }
        ToastUtils.showToast(e.getMessage());
    }

    public void handleConfirmError(Throwable error, SmConfirmOrderResponse response) {
        if(summary.cart.loadingDialog!=null){
            summary.cart.loadingDialog.dismiss();
        }
        // The response's info holds the items the server could not confirm; when it is null or
        // empty, the whole list is submitted as it stands.
        List<ConfirmOrderCartModel> excludeItems = response.info;

        if (null != response.info && response.info.size() > 0) {
            final InfoDialog dialog = new InfoDialog(summary.cart.context);
            final List<ConfirmOrderCartModel> outOfStockItems = excludeItems;
            dialog.setMessage("有" + response.info.size() + "件商品无货，继续下单？");
            dialog.setCancelText("取消");
            dialog.setConfirmText("确认");
            // The listener gets this callback so it can reach both the summary bar and the
            // original goods list.
            dialog.setOnButtonClickListener(new OutOfStockDialogListener(this, outOfStockItems));
            dialog.show();
        } else {
            summary.submitOrderGoods(goods);
        }
    }
}

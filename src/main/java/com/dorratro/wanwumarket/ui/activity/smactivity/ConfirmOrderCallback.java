/*
 * Receives the result of the order confirmation request for one set of cart goods. On success,
 * those goods are removed from the cart through the activity. A failure response that lists
 * out-of-stock goods opens a dialog asking whether to continue and hands those goods to
 * UnstockedConfirmListener; any other failure response also removes the goods. Transport errors
 * dismiss the loading dialog and toast the error message.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.ConfirmOrderCartModel;
import com.dorratro.request.response.SmConfirmOrderResponse;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;

import java.util.List;

/**
 * 确认订单的回调
 */
class ConfirmOrderCallback implements ResultCallback {

    /**
     * These are the cart goods sent for confirmation. They are kept so the success and
     * stock-failure paths remove exactly these items, and UnstockedConfirmListener reads them
     * through this callback.
     */
    final List cartGoods;
    final SmShoppingCartDetilsActivity activity;

    ConfirmOrderCallback(SmShoppingCartDetilsActivity activity, List cartGoods) {
        this.activity = activity;
        this.cartGoods = cartGoods;
    }

    @Override
    public void onFailure(Throwable reason, Object error) {
        // The error object is cast to SmConfirmOrderResponse, so the request layer must supply
        // that type here or a ClassCastException is thrown.
        handleConfirmFailure(reason, (SmConfirmOrderResponse) error);
    }

    @Override
    public void onSuccess(Object response) {
        handleConfirmResponse((SmConfirmOrderResponse) response);
    }

    public void handleConfirmResponse(SmConfirmOrderResponse response) {
        activity.deleteCartGoods(cartGoods);
    }

    @Override
    public void onFailure(Throwable commonHttpError) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        ToastUtils.showToast(commonHttpError.getMessage());
    }

    public void handleConfirmFailure(Throwable reason, SmConfirmOrderResponse error) {

        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        final List<ConfirmOrderCartModel> goodsList = error.info;
        // Example: info with 2 entries shows "有2件商品无货，继续下单？". A null or empty info goes straight
        // to deleting the goods.
        if (error.info != null && error.info.size() > 0) {
            // 有无库存商品，弹出对话框，继续下单

            InfoDialog dialog = new InfoDialog(activity);
            dialog.setMessage("有" + error.info.size() + "件商品无货，继续下单？");
            dialog.setCancelText("取消");
            dialog.setConfirmText("确认");
            dialog.setOnButtonClickListener(
                    new UnstockedConfirmListener(this, goodsList));
            dialog.show();
        } else {
            activity.deleteCartGoods(cartGoods);
        }
    }
}

/*
 * Handles the reply to a cart settlement check for the goods list passed in. Success closes the
 * loading dialog and goes straight to order submission with the full list. A failure that carries
 * out-of-stock entries in info opens a confirm dialog, whose buttons
 * ShoppingCartStockDialogListener handles. A failure with no such entries goes on to submission as
 * if it had succeeded.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.ConfirmOrderCartModel;
import com.dorratro.request.response.SmConfirmOrderResponse;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;

import java.util.List;

class ShoppingCartSettleCallback implements ResultCallback {
    final List cartList;
    final ShoppingCartActivity activity;

    ShoppingCartSettleCallback(ShoppingCartActivity shoppingCartActivity, List list) {
        this.activity = shoppingCartActivity;
        this.cartList = list;
    }

    /**
     * A failure with no response object closes the dialog and shows the throwable's message.
     */
    public void onFailure(Throwable th) {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        ToastUtils.showToast(th.getMessage());
    }

    public void settle(SmConfirmOrderResponse smConfirmOrderResponse) {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        this.activity.goToOrderSubmit(this.cartList);
    }

    public void onFailure(Throwable th, Object obj) {
        settleFailure(th, (SmConfirmOrderResponse) obj);
    }

    public void onSuccess(Object obj) {
        settle((SmConfirmOrderResponse) obj);
    }

    // Asks whether to order the rest when some goods are out of stock
    public void settleFailure(Throwable th, SmConfirmOrderResponse smConfirmOrderResponse) {
        // This list of unavailable goods is handed to the dialog listener, which removes these
        // goods from cartList if the user confirms.
        List<ConfirmOrderCartModel> list = smConfirmOrderResponse.info;
        // A null or empty info list means no goods are out of stock, so submission goes ahead with
        // cartList. For example, 3 entries put the count 3 into the dialog message.
        if (smConfirmOrderResponse.info == null || smConfirmOrderResponse.info.size() <= 0) {
            this.activity.goToOrderSubmit(this.cartList);
            return;
        }
        InfoDialog infoDialog = new InfoDialog(this.activity);
        infoDialog.setMessage("\u6709" + smConfirmOrderResponse.info.size() + "\u4ef6\u5546\u54c1\u65e0\u8d27\uff0c\u7ee7\u7eed\u4e0b\u5355\uff1f");
        infoDialog.setCancelText("\u53d6\u6d88");
        infoDialog.setConfirmText("\u786e\u8ba4");
        infoDialog.setOnButtonClickListener(new ShoppingCartStockDialogListener(this, list));
        infoDialog.show();
    }
}

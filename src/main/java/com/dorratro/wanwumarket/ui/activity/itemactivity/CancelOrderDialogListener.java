/*
 * Confirms cancelling an order: the positive button sends a cancel request for the model's order
 * id. The reply comes back to CancelOrderHandler through a Handler bound to the current thread's
 * Looper.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.DialogInterface;
import android.os.Handler;

import com.dorratro.request.model.OrderGoodsModel;

class CancelOrderDialogListener implements DialogInterface.OnClickListener {

    final OrderDetilsActivity activity;
    final OrderGoodsModel model;

    CancelOrderDialogListener(OrderDetilsActivity activity, OrderGoodsModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            // Other buttons do nothing. The model is kept so that CancelOrderHandler can mark that
            // row cancelled.
            case DialogInterface.BUTTON_POSITIVE:
                //取消订单
                activity.orderDetailLoader.cancelOrder(model.getOrderId() + "",
                        "cancle order", new Handler(new CancelOrderHandler(this)));
                break;
        }
    }
}

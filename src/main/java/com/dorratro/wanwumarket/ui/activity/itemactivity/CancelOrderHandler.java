/*
 * Applies the cancel reply to the detail screen. An arg1 of 0 means success: the order, each of
 * its goods and the clicked model get status 8, the submit button hides, and the header text and
 * list refresh. Any other arg1 shows msg.obj as the error text, or a default message when it is
 * null.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.request.model.OrderModel;
import com.dorratro.tools.ToastUtils;

class CancelOrderHandler implements Handler.Callback {
    final CancelOrderDialogListener parent;

    CancelOrderHandler(CancelOrderDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            // 取消成功
            ToastUtils.showToast("取消成功");

            //修改状态
            parent.activity.order.status = 8;
            parent.activity.order.notifyDeliverButtonStatus = OrderModel.NOTIFY_INVISIBLE;
            parent.activity.submitButton.setVisibility(View.GONE);
            String text = OrderModel.getStatusText(parent.activity.order.getStatus());
            parent.activity.headView.order_detail_TextView_head_status.setText(text);
            //改变listview里面状态
            parent.activity.cancelling = true;
            // The cancelling flag set above makes OrderDetailClickListener return the changed
            // order to its caller as result 291 when back is pressed.
            for (OrderGoodsModel model : parent.activity.order.getOrderGoodses()) {
                model.status = 8;
                model.providerStatus = 8;
            }
            parent.model.status = 8;

            //刷新界面
            if (parent.activity.orderAdapter != null) {
                parent.activity.orderAdapter.notifyDataSetChanged();
            }
        } else {
            if (msg.obj != null) {
                ToastUtils.showToast((String) msg.obj);
            } else {
                ToastUtils.showToast("取消失败");
            }
        }
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }
}

/*
 * Handles the reply to an order submit, dismissing submitDialog first. On success (arg1 0) it
 * sends each non-empty remark to updateMessage with the new order id. It then starts online
 * payment or, for pay on delivery, opens the success page and finishes. Failures show msg.obj or a
 * default network message, but only while NeStateBroadCastReceiver.connected is true.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorratro.infomodel.OrderIntentModel;
import com.dorratro.tools.NeStateBroadCastReceiver;
import com.dorratro.wanwumarket.wxapi.WXPayEntryActivity;

import java.util.Map;

class OrderSubmitResultHandler implements Handler.Callback {
    final OrderSubmitActivity activity;

    OrderSubmitResultHandler(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.submitDialog.dismiss();
        if (msg.arg1 == 0) {
            String orderId = String.valueOf(msg.obj);
            //修改留言
            String key;
            String value;
            if (orderId != null && !orderId.equals("")) {
                for (Map.Entry<String, String> entry : activity.adapter.getRemarks().entrySet()) {
                    key = entry.getKey();
                    value = entry.getValue();
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        // One updateMessage request goes out for each remark whose key and value
                        // are both non-empty, and the replies go to submitHandler.
                        activity.orderRequest.updateMessage("", key, value, orderId, activity.submitHandler);
                    }
                }
            }
            //线上支付
            if (1 == activity.payWay) {
                // payWay 1 is the online choice set by OrderSubmitClickListener; any other value
                // takes the pay-on-delivery branch.
                activity.bankCardRequest.initPayOrder(msg.obj.toString(), activity.payHandler);
            } else {
                //货到付款 跳转至支付成功页面
                OrderIntentModel model = new OrderIntentModel(orderId, OrderIntentModel.TYPE_GOODS_TO_MARKORDER,
                        OrderIntentModel.STATUS_SUCCESS, null);
                // The providerId comes from the first provider in submitModel, so submitModel must
                // hold at least one provider here.
                WXPayEntryActivity.startActivity(activity, model, activity.submitModel.provider.get(0).providerId);
                activity.finish();
            }
        } else {
            if (NeStateBroadCastReceiver.connected) {
                if (msg.obj != null) {
                    Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "网络不给力", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}

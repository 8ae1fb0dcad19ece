/*
 * Handles the reply to the online-payment init for order submit. On success (arg1 0) it resets the
 * cart and copies the trade's number, money and remark into an IntentContectModel. It then opens
 * ChoicePayMentActivity with that model and the first provider's id, and finishes. On failure it
 * shows msg.obj as a toast.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.infomodel.TradModel;
import com.dorratro.wanwumarket.cart.CartManager;

class PayHandlerCallback implements Handler.Callback {
    final OrderSubmitActivity activity;

    PayHandlerCallback(OrderSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            // 清空购物车
            CartManager.getInstance().updateCart(0, 0.0F);
            TradModel tardeModel = (TradModel) msg.obj;
            IntentContectModel contectModel = new IntentContectModel();
            contectModel.setOutTradeNo(tardeModel.getOutTradeNo());
            contectModel.setMoney(tardeModel.getMoney());
            contectModel.setOrderName(tardeModel.getRemark());
            // The remark fills both the order name and the order body.
            contectModel.setOrderBody(tardeModel.getRemark());
            Bundle bundle = new Bundle();
            bundle.putSerializable("Intent_contect_tag", contectModel);
            Intent intent = new Intent(activity, ChoicePayMentActivity.class);
            intent.putExtra("providerId", activity.submitModel.provider.get(0).providerId);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.finish();
        } else {
            Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}

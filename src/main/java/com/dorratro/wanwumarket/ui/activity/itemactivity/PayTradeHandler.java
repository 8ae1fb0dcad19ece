/*
 * Handles the pay-init reply from the order detail screen. On success it builds an
 * IntentContectModel from the trade, opens ChoicePayMentActivity with KEY_FOR_COME_FROM set to 1,
 * and finishes with RESULT_OK for its caller. Any other arg1 does nothing.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.infomodel.TradModel;

class PayTradeHandler implements Handler.Callback {
    final OrderDetilsActivity activity;

    PayTradeHandler(OrderDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            TradModel tardeModel = (TradModel) msg.obj;
            IntentContectModel contectModel = new IntentContectModel();
            contectModel.setOutTradeNo(tardeModel.getOutTradeNo());
            contectModel.setMoney(tardeModel.getMoney());
            contectModel.setOrderName(tardeModel.getRemark());
            contectModel.setOrderBody(tardeModel.getRemark());
            Bundle bundle = new Bundle();
            bundle.putSerializable("Intent_contect_tag", contectModel);
            // KEY_FOR_COME_FROM set to 1 marks the detail-screen path; the submit-screen path in
            // PayHandlerCallback sends providerId instead.
            bundle.putInt("KEY_FOR_COME_FROM", 1);
            Intent intent = new Intent(activity, ChoicePayMentActivity.class);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // setResult comes before finish so that the caller receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        return false;
    }
}

/*
 * Handles payment request results for ChoicePayMentActivity and always dismisses the loading
 * dialog first. With payStatus 0 the message is a balance-payment outcome: arg1 0 leaves through
 * handleBackAction(1) with a success toast, and -1 shows obj's error text. With any other
 * payStatus, a successful message carries a prepared order. In that case, what decides whether obj
 * goes to wxPay as a WeixinPayModel or as text to payHelper with orderPayHandler.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwupay.wxpay.WeixinPayModel;

class PayMessageHandler implements Handler.Callback {

    final ChoicePayMentActivity activity;

    PayMessageHandler(ChoicePayMentActivity activity) {
        this.activity = activity;
    }

    public boolean handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
        if (activity.payStatus == 0) {
            switch (msg.arg1) {
                case 0: //成功
                    activity.handleBackAction(1);
                    Toast.makeText(activity, activity.getString(R.string.pay_last_money_success), Toast.LENGTH_LONG).show();
                    break;
                case -1:  //失败
                    int resultStatus = msg.arg2;
                    String resultInfo = (String) msg.obj;
                    Toast.makeText(activity, resultInfo, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } else {
            if (msg.arg1 == 0) {
                if (1618 == msg.what) {
                    WeixinPayModel content = (WeixinPayModel) msg.obj;
                    activity.wxPay.wxPay(content);
                } else if (1617 == msg.what) {
                    activity.payHelper.payWithOrderInfo(msg.obj.toString(), activity.orderPayHandler);
                }
            } else {
                // Any nonzero arg1 shows obj's text, so obj must be non-null on this path.
                Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }
}

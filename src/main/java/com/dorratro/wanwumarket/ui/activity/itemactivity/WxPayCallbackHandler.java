/*
 * Handles the order-info request result for ChoicePayMentActivity after dismissing the loading
 * dialog. An arg1 of 0 passes obj's text to payHelper with orderPayHandler and finishes any open
 * ShoppingCartActivity; any other value shows a failure toast.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class WxPayCallbackHandler implements Handler.Callback {  //支付
    final ChoicePayMentActivity activity;

    WxPayCallbackHandler(ChoicePayMentActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unused")
    public boolean handleMessage(Message msg){
        activity.loadingDialog.dismiss();
        if (msg.arg1 == 0) {
            activity.payHelper.payWithOrderInfo(msg.obj.toString(), activity.orderPayHandler);
            if (ShoppingCartActivity.instance != null) {
                ShoppingCartActivity.instance.finish();
            }
        } else {// 0成功  其他失败
            Toast.makeText(activity.getApplicationContext(), "支付失败！", Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}

/*
 * Turns a raw payment result string into the order flow for ChoicePayMentActivity, always
 * dismissing the loading dialog first. A what of 1 carries the string, which PayResult parses.
 * Success calls startWxPay with STATUS_SUCCESS, a pending status only shows a toast, and any other
 * status calls startWxPay with STATUS_FAIL. A what of 2 shows a check result from obj.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorratro.infomodel.OrderIntentModel;
import com.dorratro.wanwupay.alipay.PayResult;

class PayResultHandler implements Handler.Callback {

    final ChoicePayMentActivity activity;

    PayResultHandler(ChoicePayMentActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unused")
    public boolean handleMessage(Message msg){
        activity.loadingDialog.dismiss();
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();

                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {

                    // startWxPay takes the order type and a status, and this handler calls it both
                    // for success and for outright failure.
                    activity.startWxPay(OrderIntentModel.TYPE_PAY, OrderIntentModel.STATUS_SUCCESS);
                } else {

                    // On every non-success result, pending or failed, an open ShoppingCartActivity
                    // is finished through its static instance; a successful result leaves the cart
                    // screen alone here.
                    if (ShoppingCartActivity.instance != null) {
                        ShoppingCartActivity.instance.finish();

                    }


                    // “8000”代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // A pending result only shows a toast; startWxPay is not called and this
                        // screen stays open.
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败

                        activity.startWxPay(OrderIntentModel.TYPE_PAY, OrderIntentModel.STATUS_FAIL);
                    }
                }
                break;
            }
            case 2: {
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
        return false;
    }
}

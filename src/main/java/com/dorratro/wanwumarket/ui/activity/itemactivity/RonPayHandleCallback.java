/*
 * Turns a payment result message into an order update on the pay activity. It dismisses the
 * loading dialog first in every case. It then maps arg1 0 to a success call, arg1 -1 to a failure
 * call, and any other value to a short toast of message.obj.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.infomodel.OrderIntentModel;

class RonPayHandleCallback implements Handler.Callback {
    final RonPayAcitivity activity;

    RonPayHandleCallback(RonPayAcitivity rONPayActivity) {
        this.activity = rONPayActivity;
    }

    public boolean handleMessage(Message message) {
        this.activity.loadingDialog.dismiss();
        if (message.arg1 == 0) {
            this.activity.payOrder(OrderIntentModel.TYPE_PAY, OrderIntentModel.STATUS_SUCCESS);
        } else if (message.arg1 == -1) {
            this.activity.payOrder(OrderIntentModel.TYPE_PAY, OrderIntentModel.STATUS_FAIL);
        } else {
            // This branch calls toString on message.obj, so it needs a non-null obj.
            Toast.makeText(this.activity, message.obj.toString(), 0).show();
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}

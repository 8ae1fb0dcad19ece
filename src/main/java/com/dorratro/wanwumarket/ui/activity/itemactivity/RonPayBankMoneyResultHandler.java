/*
 * Turns the bank payment reply into a pay-order step, always as TYPE_PAY. On arg1 0 it calls
 * payOrder with the success status and on -1 with the fail status. Any other code only toasts
 * obj's text.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.infomodel.OrderIntentModel;

class RonPayBankMoneyResultHandler implements Handler.Callback {
    RonPayBankMoneyResultHandler(RonPayAcitivity activity) {
        this.activity = activity;
    }

    final RonPayAcitivity activity;


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            activity
                    .payOrder(OrderIntentModel.TYPE_PAY, OrderIntentModel.STATUS_SUCCESS);
        } else if (msg.arg1 == -1) {
            activity
                    .payOrder(OrderIntentModel.TYPE_PAY, OrderIntentModel.STATUS_FAIL);
        } else {
            // obj must be non-null in this branch, as toString is called on it.
            Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT)
                    .show();
        }
        return false;
    }
}

/*
 * Listens for the checkout flow started from ChoicePayMentActivity; of its three events, only
 * onReady finishes the activity.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.widget.Toast;

import com.dorratro.tools.LogUtil;
import com.dorratro.wanwupay.checkout.PaymentListener;
import com.dorratro.wanwupay.checkout.PaymentResult;

class CyraBexCallback implements PaymentListener {
    final ChoicePayMentActivity activity;

    CyraBexCallback(ChoicePayMentActivity activity) {
        this.activity = activity;
    }

    /**
     * onResult only logs; onError dismisses the dialog and tells the user. Neither closes the
     * screen.
     */
    @Override
    public void onResult(PaymentResult paymentResult) {
        LogUtil.log("CyraBexManager", "CyraBexManager fail");
    }

    @Override
    public void onError(Throwable throwable) {
        LogUtil.log("CyraBexManager", "CyraBexManager exception thro=" + throwable.toString());
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        Toast.makeText(activity, "支付启动失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReady() {
        // The null check covers a dialog that was never created, and the dialog is dismissed
        // before finish() is called on the activity.
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        activity.finish();
    }
}

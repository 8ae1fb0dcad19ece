/*
 * Listens to payment progress for ChoicePayMentActivity. Only onDone acts, dismissing the loading
 * dialog if it exists, while onPaySuccess and onPayError do nothing.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.wanwupay.unionpay.PayCallback;

class PayProgressCallback implements PayCallback
{
    final ChoicePayMentActivity activity;

    PayProgressCallback(ChoicePayMentActivity activity)
    {
        this.activity = activity;
    }

    public void onPaySuccess(String response)
    {
    }

    public void onPayError(Throwable e, String error)
    {
    }

    public void onDone()
    {
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
    }
}

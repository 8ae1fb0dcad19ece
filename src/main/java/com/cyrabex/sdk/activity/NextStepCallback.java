/*
 * Handles a payment-step result for CashierActivity. Success closes the loading dialog and
 * launches the payment app chosen by payType. Failure closes the dialog, clears paying and shows
 * the server's resperr message.
 */
package com.cyrabex.sdk.activity;

import android.widget.Toast;

import com.cyrabex.sdk.common.PayCallback;

import java.util.Map;

class NextStepCallback implements PayCallback {
    final CashierActivity activity;

    NextStepCallback(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<String, Object> extras) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // Only payType 1, which calls launchAlipay, and payType 2, which calls launchWechatPay,
        // launch anything. Any other value leaves the activity as it was apart from the closed
        // dialog.
        switch (activity.payType) {
            case 1: {
                activity.launchAlipay();
                break;
            }
            case 2: {
                activity.launchWechatPay();
                break;
            }
            default: {

            }
        }
    }

    @Override
    public void onFailure(Map<String, String> extras) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.paying = false;
        // Without an extras map no toast is shown, though paying is still cleared.
        if (extras != null) {
            Toast.makeText(activity, extras.get("resperr"), Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Shows each message passed to onError as a short toast on CashierActivity, with no other
 * handling.
 */
package com.cyrabex.sdk.activity;

import android.widget.Toast;

import com.cyrabex.sdk.common.ErrorCallback;

class ToastMessageCallback implements ErrorCallback {
    final CashierActivity activity;

    ToastMessageCallback(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}

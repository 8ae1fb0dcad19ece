/*
 * Closes CashierActivity on click unless paying is set, in which case it only shows a short toast
 * asking the user to wait for the payment result.
 */
package com.cyrabex.sdk.activity;

import android.view.View;
import android.widget.Toast;

class CloseClickListener implements View.OnClickListener {
    final CashierActivity activity;

    CloseClickListener(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.paying) {
            Toast.makeText(activity, "请等待支付结果！", Toast.LENGTH_SHORT).show();
        } else {
            activity.finish();
        }
    }
}

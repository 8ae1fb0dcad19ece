/*
 * Forwards each click on its view to CashierActivity.onPayClicked with no checks of its own.
 */
package com.cyrabex.sdk.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final CashierActivity activity;

    ActionClickListener(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onPayClicked();
    }
}

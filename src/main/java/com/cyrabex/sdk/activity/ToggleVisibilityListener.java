/*
 * Flips CashierActivity.useBalance on click, updates the tick image to match and calls
 * refreshPayAmount.
 */
package com.cyrabex.sdk.activity;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {
    final CashierActivity activity;

    ToggleVisibilityListener(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored unless balanceAmt is positive and serviceType is 2; otherwise the
        // flag and the image stay unchanged.
        if (activity.balanceAmt > 0 && activity.serviceType == 2) {
            activity.useBalance = !activity.useBalance;
            // When on, the image is both selected and shown; when off, it is hidden with its space
            // kept.
            activity.useBalanceImage.setSelected(activity.useBalance);
            if (activity.useBalance) {
                activity.useBalanceImage.setVisibility(View.VISIBLE);
            } else {
                activity.useBalanceImage.setVisibility(View.INVISIBLE);
            }
            activity.refreshPayAmount();
        }
    }
}

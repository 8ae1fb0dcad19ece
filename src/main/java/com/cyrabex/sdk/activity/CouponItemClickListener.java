/*
 * Toggles the coupon selection in UserAccountActivity when a row is tapped, then makes the adapter
 * redraw every visible row.
 */
package com.cyrabex.sdk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cyrabex.sdk.util.Logger;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final UserAccountActivity activity;

    CouponItemClickListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.info("当前点击的position = " + position);
        // Tapping the selected row again stores -1, which matches no row; e.g. tapping 3 twice
        // gives 3, then -1.
        if (activity.selectedPosition == position) {
            activity.selectedPosition = -1;
        } else {
            activity.selectedPosition = position;
        }
        // Set on every tap, deselects included, so SelectConfirmListener returns position and key.
        activity.unusedFlag = true;
        activity.accountAdapter.notifyDataSetChanged();
    }
}

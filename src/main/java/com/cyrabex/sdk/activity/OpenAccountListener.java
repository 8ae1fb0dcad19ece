/*
 * Opens the coupon screen from the account row when a coupon key is present, passing the key, the
 * order total and the current selection. The result returns to CashierActivity's onActivityResult.
 */
package com.cyrabex.sdk.activity;

import android.content.Intent;
import android.view.View;

class OpenAccountListener implements View.OnClickListener {

	final CashierActivity activity;

	OpenAccountListener(CashierActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.couponKey != null) {
			Intent intent = new Intent(activity, UserAccountActivity.class);
			intent.putExtra("key", activity.couponKey);
			intent.putExtra("total_amt", activity.totalAmount);
			intent.putExtra("pos", activity.selectedPosition);
			activity.startActivityForResult(intent, 1);
		}
	}

}

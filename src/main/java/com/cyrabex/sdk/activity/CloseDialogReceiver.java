package com.cyrabex.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives ACTION_CLOSE_SYSTEM_DIALOGS (home or recent-apps key) and closes the loading dialog,
 * so it does not stay up over the screen; onResume shows it again while a payment is open.
 */
class CloseDialogReceiver extends BroadcastReceiver {
	final CashierActivity activity;

	CloseDialogReceiver(CashierActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}
}

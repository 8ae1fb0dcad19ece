/*
 * Stores the outcome of the update dialog in the "lastTimeCancelUpdate" preferences. Status 1 or 8
 * records the current time and activity.updateTarget. Statuses 2, 3 and 4 reset both values to 0,
 * and 6 ends the process. Any other status writes nothing.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.content.SharedPreferences;

import com.dorratro.tools.UpdateCallback;

class UpdateDialogListener implements UpdateCallback {
	final MainActivity activity;

	UpdateDialogListener(final MainActivity  activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateStatus(int status) {
		SharedPreferences sharedPrefs = this.activity.getSharedPreferences(
				"lastTimeCancelUpdate", activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		switch (status) {
			// 以下表示用户取消下载
			case 1:
			case 8:
				editor.putLong(
						"SP_KEY_LAST_CANCEL_UPDATE_TIME",
						System.currentTimeMillis());
				editor.putInt("SP_KEY_TARGET", activity.updateTarget);
				// commit writes synchronously, so the values are on disk before the callback
				// returns.
				editor.commit();
				break;
			case 2:
			case 3:
			case 4:
				editor.putLong(
						"SP_KEY_LAST_CANCEL_UPDATE_TIME",
						0);
				editor.putInt("SP_KEY_TARGET", 0);
				editor.commit();
				break;
			case 6:
				// 退出程序
				System.exit(0);
				break;
		}
	}
}

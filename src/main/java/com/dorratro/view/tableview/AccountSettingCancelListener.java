/*
 * Click listener for the settings menu's cancel button, holding the AccountSettingView that
 * created it.
 */
package com.dorratro.view.tableview;

import android.view.View;

class AccountSettingCancelListener implements View.OnClickListener {
	final AccountSettingView settingView;
	AccountSettingCancelListener(AccountSettingView theSettingView){
		settingView = theSettingView;
	}

	@Override
	public void onClick(View v) {

	}
}

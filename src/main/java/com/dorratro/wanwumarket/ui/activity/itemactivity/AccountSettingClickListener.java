/*
 * Click listener that, whatever view was tapped, only asks its AccountSettingActivity to hide the
 * photo menu.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

class AccountSettingClickListener implements View.OnClickListener{

	final AccountSettingActivity activity;
	AccountSettingClickListener(AccountSettingActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.hidePhotoMenu();
	}

}

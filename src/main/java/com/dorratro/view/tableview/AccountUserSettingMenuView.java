/*
 * Inflates the account setting menu layout into itself; it keeps no state and wires no listeners.
 */
package com.dorratro.view.tableview;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dorratro.wanwumarket.R;

public class AccountUserSettingMenuView extends RelativeLayout {
	
	public AccountUserSettingMenuView(Context context) {
		super(context);
		inflate(context, R.layout.account_setting_menu_layout, this);
	}


}

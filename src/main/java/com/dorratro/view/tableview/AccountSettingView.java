/*
 * Settings menu view that inflates its layout into itself and gives its cancel button a listener
 * bound to this view.
 */
package com.dorratro.view.tableview;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;

public class AccountSettingView extends RelativeLayout {

	private TextView cancelButton;

	public AccountSettingView(Context context) {
		super(context);
		RelativeLayout theLayout = (RelativeLayout) inflate(context, R.layout.setting_menu_layout, this);
		// The button is looked up in the layout just inflated into this view.
		cancelButton = (TextView)theLayout.findViewById(R.id.setting_cancle_btn);
		cancelButton.setOnClickListener(new AccountSettingCancelListener(this));
	}

}

/*
 * Routes clicks on the account page's rows to screens. Most go through
 * AccountMainView.openActivity, which sends logged-out users to login first. The order rows call
 * openOrderList with a type: 0 for all orders, and 1 to 3 for the three status rows.
 */
package com.dorratro.view.tableview;

import android.content.Intent;
import android.view.View;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.AccountSettingActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.AddressEditActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.MoneyManagerActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.SettingActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmCollectActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartProviderActivity;

class AccountMainClickListener implements View.OnClickListener {
	final AccountMainView mainView;

	AccountMainClickListener(AccountMainView theView) {
		mainView = theView;
	}

	@Override
	public void onClick(View v) {
		// Any view id not listed here is ignored.
		int _id = v.getId();
		switch (_id) {
		// 用户资料修改
		case R.id.user_head_pic:// 头像
			// The head picture and the nickname both open the same account settings screen.
			mainView.openActivity(AccountSettingActivity.class);
			break;
		case R.id.user_title_name:// 昵称
			mainView.openActivity(AccountSettingActivity.class);
			break;

		// 未付款订单
		case R.id.wait_pay_layout:
			mainView.openOrderList(1);
			break;
		case R.id.wait_trans_goods_layout:
			mainView.openOrderList(2);
			break;
		case R.id.wait_submit_goods_layout:
			mainView.openOrderList(3);
			break;

		case R.id.collection_layout:
			mainView.openActivity(SmCollectActivity.class);
			break;
		// 查看全部订单
		case R.id.order_manager_go:
			mainView.openOrderList(0);
			break;
		case R.id.shop_manager_purchase_go:// 采购单管理
			mainView.openActivity(SmShoppingCartProviderActivity.class);
			break;
		case R.id.address_manager_layout_go:
			mainView.openActivity(AddressEditActivity.class);
			break;
		case R.id.money_manager_layout:
			mainView.openActivity(MoneyManagerActivity.class);
			break;
		case R.id.setting_layout_go:
			// Starts the settings screen directly, so it opens even when nobody is logged in.
			mainView.context.startActivity(new Intent(mainView.context, SettingActivity.class));
			break;
		}
	}
}

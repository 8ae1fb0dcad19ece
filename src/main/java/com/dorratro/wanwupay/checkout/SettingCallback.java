/*
 * Runs after the SDK settings query and picks the next checkout step from the parent callback's
 * payType.
 */
package com.dorratro.wanwupay.checkout;

import com.cyrabex.sdk.common.PayCallback;
import com.cyrabex.sdk.entity.Good;
import com.dorratro.tools.LogUtil;

import java.util.Map;

class SettingCallback implements PayCallback {
	final OrderTokenCallback parent;
	final String orderToken;

	SettingCallback(OrderTokenCallback parent, String orderToken) {
		this.parent = parent;
		this.orderToken = orderToken;
	}

	@Override
	public void onSuccess(Map<String, Object> response) { // 表示请求成功，
		LogUtil.log("getSettingConfiguration", "getSettingConfiguration success");

		// A payType of 1 opens the cashier using the parent's orderToken, and 2 submits the order
		// using the token kept here. Any other value ends the flow without telling the listener.
		if (1 == parent.payType) {
			parent.flow.openCashier(parent.orderToken, parent.amount, parent.goods, parent.mobile);
		} else if (2 == parent.payType) {
			// Needs at least one item in goods; startPayment rejects empty goods earlier.
			parent.flow.submitOrder(parent.listener, orderToken, parent.amount, 2, ((Good) parent.goods.get(0)).good_name, parent.mobile);
		}
	}

	@Override
	public void onFailure(Map extras) {
		LogUtil.log("getSettingConfiguration", "getSettingConfiguration error");
		PaymentResult result = new PaymentResult();
		result.extras = extras;
		parent.listener.onResult(result);
	}



}

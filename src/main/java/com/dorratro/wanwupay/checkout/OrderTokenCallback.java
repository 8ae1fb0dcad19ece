/*
 * Handles the order-token request sent by PaymentFlow.requestOrderToken. On success it stores the
 * returned token on the pay client and asks the SDK for settings, handing itself to
 * SettingCallback so that step can read the fields saved here. Transport exceptions go straight to
 * the listener's onError.
 */
package com.dorratro.wanwupay.checkout;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmQFGetOrderTokenResponse;

import java.util.List;

class OrderTokenCallback implements ResultCallback {
	final PaymentFlow flow;
	final PaymentListener listener;
	/**
	 * Filled from requestOrderToken's amount argument, which TokenCallback fills from its own
	 * payType field; SettingCallback branches on this value.
	 */
	final int payType;
	final String orderToken;
	final int amount;
	final List goods;
	final String mobile;

	OrderTokenCallback(PaymentFlow flow, PaymentListener listener, int payType, String orderToken, int amount, List goods, String mobile) {
		this.flow = flow;
		this.listener = listener;
		this.payType = payType;
		this.orderToken = orderToken;
		this.amount = amount;
		this.goods = goods;
		this.mobile = mobile;

	}

	@Override
	public void onFailure(Throwable exception) {
		listener.onError(exception);
	}

	@Override
	public void onFailure(Throwable busEx, Object response) {
		onOrderTokenFailure(busEx, (SmQFGetOrderTokenResponse)response);
	}

	@Override
	public void onSuccess(Object response) {
		onOrderTokenReceived((SmQFGetOrderTokenResponse)response);
	}


	public void onOrderTokenFailure(Throwable busEx, SmQFGetOrderTokenResponse response) {

	}

	/**
	 * Reads response.info three times, so a response without info throws before any listener is
	 * told.
	 */
	public void onOrderTokenReceived(SmQFGetOrderTokenResponse response) {
		flow.payClient.setOrderToken(response.info.getOrder_token());
		final String orderToken = response.info.getOrder_token();
		flow.payClient.querySettings(response.info.getOrder_token(), new SettingCallback(this, orderToken));
	}

}

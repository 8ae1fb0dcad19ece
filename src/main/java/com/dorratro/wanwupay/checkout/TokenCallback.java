/*
 * Handles the user-token request sent by startPayment. On success it configures the pay client and
 * starts the order-token request, and transport exceptions go to the listener's onError.
 */
package com.dorratro.wanwupay.checkout;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmQFGetTokenResponse;

class TokenCallback implements ResultCallback {
	final PaymentFlow flow;
	final PaymentListener listener;
	final int payType;

	TokenCallback(PaymentFlow flow, int payType, PaymentListener listener) {
		this.flow = flow;
		this.payType = payType;
		this.listener = listener;
	}

	@Override
	public void onFailure(Throwable exception) {
		listener.onError(exception);
	}

	@Override
	public void onFailure(Throwable busEx, Object response) {
		onTokenFailure(busEx, (SmQFGetTokenResponse)response);
	}

	@Override
	public void onSuccess(Object response) {
		onTokenReceived((SmQFGetTokenResponse)response);
	}


	public void onTokenFailure(Throwable busEx, SmQFGetTokenResponse response) {

	}

	public void onTokenReceived(SmQFGetTokenResponse response) {
		flow.payClient.setToken(response.info.getToken());
		// PayConfig.userToken and deviceId must be assigned before this runs, or the client
		// receives their initial values.
		flow.payClient.setAppConfig(PayConfig.userToken, PayConfig.deviceId, "");
		// payType is passed as the amount and flow.payType as the real amount; requestOrderToken
		// then shifts them by position.
		flow.requestOrderToken(payType, listener, flow.orderId, flow.payType, flow.goods, flow.mobile);
	}

}

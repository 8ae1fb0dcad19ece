/*
 * Receives the SDK's answer to the order created by PaymentFlow.submitOrder. Success moves on to
 * the WeChat step, and failure passes the error map to the listener.
 */
package com.dorratro.wanwupay.checkout;

import com.cyrabex.sdk.common.PayCallback;

import java.util.Map;

class OrderSubmitCallback implements PayCallback {
	final PaymentFlow flow;
	final PaymentListener listener;

	OrderSubmitCallback(PaymentFlow flow, PaymentListener listener) {
		this.flow = flow;
		this.listener = listener;
	}

	@Override
	public void onSuccess(Map<String, Object> response) {
		// 表示订单提交成功，
		flow.registerWxApp(listener);
	}

	@Override
	public void onFailure(Map<String, String> error) {
		PaymentResult result = new PaymentResult();
		// Only extras is filled; status and message keep their initial values.
		result.extras = error;
		listener.onResult(result);
	}


}

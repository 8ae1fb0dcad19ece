/*
 * Receives a checkout's outcome: readiness, a result holding a failure map, or a request
 * exception.
 */
package com.dorratro.wanwupay.checkout;

public interface PaymentListener {
	public void onReady();

	public void onResult(PaymentResult result);

	public void onError(Throwable ex);
}

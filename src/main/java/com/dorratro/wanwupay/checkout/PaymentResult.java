/*
 * The outcome handed to PaymentListener.onResult; the callbacks in this package fill only extras.
 */
package com.dorratro.wanwupay.checkout;

import java.util.Map;

public class PaymentResult {
	public String status = "";
	public Map<String, String> extras;
	public String message = "";
}

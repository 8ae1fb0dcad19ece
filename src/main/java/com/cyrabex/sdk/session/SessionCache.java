package com.cyrabex.sdk.session;

import java.util.List;

/**
 * Per-session values: the tokens set by the host app and the data the server hands down.
 */
public class SessionCache {
	/** user token sent with every request */
	public static String token;
	/** order token set by QTPayManager.setOrderToken */
	public static String orderToken;
	/** order id of the last create or recharge response, sent by setResult */
	public static String orderId;
	/** settings pay_seq */
	public static List<String> paymentList;
	/** settings open_feature: the account sections to show ("balance", "coupon") */
	public static List<String> operationList;
}

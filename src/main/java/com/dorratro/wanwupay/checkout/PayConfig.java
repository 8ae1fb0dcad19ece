/*
 * Process-wide static settings that start out empty; TokenCallback reads userToken and deviceId
 * from here.
 */
package com.dorratro.wanwupay.checkout;

public class PayConfig {
	public static String merchantId = "";
	public static String userToken = "";
	public static String deviceId = "";
}

package com.cyrabex.sdk.config;

import java.util.List;

/**
 * Settings the host app hands to the cashier before opening it.
 */
public class SdkConfig {
	/**
	 * Pay-type codes offered by the cashier, in display order ("1" Alipay, "2" WeChat, "4" pay on
	 * visit, "5" qpos). Null offers Alipay only.
	 */
	public static List<String> payTypes;
}

package com.cyrabex.sdk.common;

import com.cyrabex.sdk.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * App credentials set by QTPayManager.setAppConfig, and the payment channel fields of the last
 * order or recharge response, which WxPayManager and AlipayHelper read.
 */
public class QTConfig {
	/** caller value sent with every request */
	public static final String CALLER = "android";
	/** pay_source sent with a recharge */
	public static final String PAY_SOURCE = "android";

	public static String appCode = "";
	public static String appKey = "";
	public static String wxAppId = "";

	//支付宝的拼接的字符串
	public static String payParams;

	// 微信支付参数
	public static String prepayId;
	public static String packageValue;
	public static String timeStamp;
	public static String wxSign;
	public static String partnerId;
	public static String nonceStr;

	/**
	 * 请求签名: the parameters sorted by key (ignoring case) and joined as "k1=v1&k2=v2", followed
	 * by appKey, MD5 in upper-case hex. E.g. {token=t, app_code=c} with appKey k signs
	 * "app_code=c&token=tk".
	 */
	@SuppressWarnings("unchecked")
	static String sign(Map<String, Object> params) {
		List<Map.Entry<String, Object>> entries = new ArrayList<Map.Entry<String, Object>>(params.entrySet());
		Collections.sort(entries, new EntryKeyComparator());

		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : entries) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(entry.getKey()).append('=').append(String.valueOf(entry.getValue()));
		}
		sb.append(appKey);

		return CommonUtils.md5(sb.toString());
	}
}

package com.cyrabex.sdk.model.bean;

/**
 * 支付宝支付结果: parses the string PayTask.pay returns, of the form
 * "resultStatus={9000};memo={...};result={...}". Only resultStatus is kept; it stays null when
 * the string has none.
 */
public class AlipayResult {
	public String resultStatus;

	public AlipayResult(String raw) {
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = getValue(part, "resultStatus");
			}
		}
	}

	/**
	 * "key={value}" gives value.
	 */
	private String getValue(String part, String key) {
		String prefix = key + "={";
		if (!part.startsWith(prefix)) {
			return null;
		}
		int end = part.lastIndexOf("}");
		return end < prefix.length() ? part.substring(prefix.length()) : part.substring(prefix.length(), end);
	}
}

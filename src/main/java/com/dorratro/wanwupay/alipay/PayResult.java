package com.dorratro.wanwupay.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果: parses the string PayTask.pay returns, of the form
 * "resultStatus={9000};memo={...};result={...}" (9000 paid, 8000 pending, 6001 cancelled).
 * Parsed on construction; parse() may be called again and gives the same values.
 */
public class PayResult {
	private String rawResult;
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		this.rawResult = rawResult;
		parse();
	}

	public void parse() {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			} else if (resultParam.startsWith("result")) {
				result = getValue(resultParam, "result");
			}
		}
	}

	/**
	 * "key={value}" gives value; a part not of that form gives null.
	 */
	private String getValue(String content, String key) {
		String prefix = key + "={";
		if (!content.startsWith(prefix)) {
			return null;
		}
		int end = content.lastIndexOf("}");
		return end < prefix.length() ? content.substring(prefix.length()) : content.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}

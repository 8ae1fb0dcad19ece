package com.dorratro.wanwupay.wxpay;

/**
 * 微信支付参数, parsed by PayCtrl from the server's "params" object and handed to WXPay.
 */
public class WeixinPayModel {
	private String prepayId;
	private String nonceStr;
	private String timeStamp;
	private String sign;

	public WeixinPayModel() {
	}

	public WeixinPayModel(String prepayId, String nonceStr, String timeStamp, String sign) {
		this.prepayId = prepayId;
		this.nonceStr = nonceStr;
		this.timeStamp = timeStamp;
		this.sign = sign;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getSign() {
		return sign;
	}
}

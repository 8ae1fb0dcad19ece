/*
 * Builds the Alipay order string from fixed merchant fields and the caller's order values, each
 * written as key="value" and joined by &, and signs it through RsaSignUtils.
 */
package com.dorratro.wanwupay.alipay;

import android.app.Activity;

import com.dorratro.api.HttpCtrl;

public class AlipayOrderInfo {
	/**
	 * Computed once, when the class loads, from HttpCtrl.apiBaseUrl.
	 */
	public static final String NOTIFY_URL = HttpCtrl.apiBaseUrl
			+ "/alipay/back/notify_url";

	private Activity activity;
	
	public AlipayOrderInfo(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Arguments are inserted without escaping, and a null argument becomes the text "null". The
	 * field order fixes the exact text that the signature covers.
	 */
	public String buildOrderInfo(String orderName, String orderBody,
			String orderMoney, String orderOutTradeNo) {
		String orderInfo = "";

		// 合作者身份ID
		orderInfo += "partner=" + "\"" + "YOUR_ALIPAY_PARTNER_ID" + "\"";

		//支付宝账户,支付宝商户ID
		orderInfo += "&seller_id=" + "\"" + "seller@shop.example" + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + orderOutTradeNo+ "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + orderName + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + orderBody + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + orderMoney + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + NOTIFY_URL + "\"";

		// 服务接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间
		 orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后的跳转路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		return orderInfo;
	}

	public String signOrder(String orderInfo) {
		return RsaSignUtils.sign(orderInfo, "");
	}

	public String getSignType() {
		// AlipayController.pay appends this after the signature, so it lies outside the signed
		// text.
		return "sign_type=\"RSA\"";
	}
}

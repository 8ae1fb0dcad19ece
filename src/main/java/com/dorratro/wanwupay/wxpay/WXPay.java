package com.dorratro.wanwupay.wxpay;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付: sends the server's prepay parameters to WeChat. The outcome comes back to
 * wxapi.WXPayEntryActivity, not to this class.
 */
public class WXPay {
	private IWXAPI api;

	/**
	 * With a null api, one is created and registered with Constants.APP_ID.
	 */
	public WXPay(Activity activity, IWXAPI api) {
		if (api == null) {
			api = WXAPIFactory.createWXAPI(activity, null);
			api.registerApp(Constants.APP_ID);
		}
		this.api = api;
	}

	/**
	 * Returns whether the request was handed to WeChat; false also for a null model.
	 */
	public boolean wxPay(WeixinPayModel model) {
		if (model == null) {
			return false;
		}
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		req.partnerId = Constants.MCH_ID;
		req.prepayId = model.getPrepayId();
		req.packageValue = "Sign=WXPay";
		req.nonceStr = model.getNonceStr();
		req.timeStamp = model.getTimeStamp();
		req.sign = model.getSign();
		return api.sendReq(req);
	}
}

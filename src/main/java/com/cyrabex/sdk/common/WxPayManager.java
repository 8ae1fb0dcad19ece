/*
 * Wraps the WeChat open API. The first getInstance call creates the API and registers it with
 * QTConfig.wxAppId. checkVersionAndPay then builds a PayReq from the fields that the create-order
 * or recharge callback stored in QTConfig. The app id is read only once, when the instance is
 * built, so setAppConfig must run before the first getInstance call.
 */
package com.cyrabex.sdk.common;

import android.content.Context;

import com.cyrabex.sdk.util.Logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WxPayManager  {

	private static WxPayManager instance;
	private Context context;
	private IWXAPI api;
	
	private WxPayManager(Context context){
		this.context = context.getApplicationContext();
		api = WXAPIFactory.createWXAPI(this.context, QTConfig.wxAppId, true);
		api.registerApp(QTConfig.wxAppId);
	}
	
	/**
	 * Only the first context's application context is kept, so no Activity is held.
	 */
	public static WxPayManager getInstance(Context context){
		if(instance == null){
			instance = new WxPayManager(context);
		}
		
		return instance;
	}
	
	public IWXAPI getApi(){
		return (api != null) ? api : null;
	}
	
	public void checkVersionAndPay(ErrorCallback errorCallback){
		// 570425345 是支持支付的最低微信 SDK 版本
		boolean checkSuccess = api.getWXAppSupportAPI() >= 570425345 ? true : false;
		
		// Below the threshold no request is sent, and only errorCallback is told.
		if(checkSuccess){
			Logger.info("检测版本支持");
			
			sendPayRequest();
		} else {
			Logger.info("检测版本不支持");
			errorCallback.onError("当前微信SDK版本过低");
		}
	}

	private void sendPayRequest(){
		Logger.info("调用PayReq的无参构造方法");
		PayReq req = new PayReq();
		req.appId = QTConfig.wxAppId;
		req.partnerId = QTConfig.partnerId;
		req.prepayId = QTConfig.prepayId;
		req.nonceStr = QTConfig.nonceStr;
		req.timeStamp = QTConfig.timeStamp;
		req.packageValue = QTConfig.packageValue;
		req.sign = QTConfig.wxSign;
		
		// The outcome of sendReq is only logged; the caller is told nothing either way.
		if (api.sendReq(req)) {
			Logger.info("调取成功");
		} else {
			Logger.info("调失败");
		}
	}
}

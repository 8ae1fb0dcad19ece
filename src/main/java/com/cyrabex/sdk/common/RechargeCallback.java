/*
 * On a recharge response, does what the create-order callback does: each field that is present is
 * stored in shared static state, the order id in SessionCache and the WeChat and Alipay payment
 * fields in QTConfig, where WxPayManager and AlipayHelper read them. The caller gets only pay_type
 * and order_id, and failures pass through.
 */
package com.cyrabex.sdk.common;

import com.cyrabex.sdk.net.base.ResponseHandler;
import com.cyrabex.sdk.session.SessionCache;

import java.util.HashMap;
import java.util.Map;

class RechargeCallback extends ResponseHandler{
	final QTPayManager outer;
	final PayCallback callback;
	
	RechargeCallback(QTPayManager outer,PayCallback callback){
		this.outer = outer;
		this.callback = callback;
	}

	@Override
	public void onFailure(Map<String, String> error) {
		callback.onFailure(error);
	}

	@Override
	public void onSuccess(Map<String, Object> result) {
		Map<String,Object> returnInfo = new HashMap<String, Object>();
		
		if(result.containsKey("order_id")){
			// Keys absent from the response leave the values from an earlier order or recharge in
			// place.
			SessionCache.orderId = (String)result.get("order_id");
		}
		
		if(result.containsKey("prepayid")){
			QTConfig.prepayId = (String)result.get("prepayid");
		}
		
		if(result.containsKey("pay_type")){
			returnInfo.put("pay_type", result.get("pay_type"));
		}
		
		if(result.containsKey("package")){
			QTConfig.packageValue = (String)result.get("package");
		}
		
		if(result.containsKey("timestamp")){
			QTConfig.timeStamp = (String)result.get("timestamp");
		}
		
		if(result.containsKey("sign")){
			QTConfig.wxSign = (String)result.get("sign");
		}
		
		if(result.containsKey("partnerid")){
			QTConfig.partnerId = (String)result.get("partnerid");
		}
		
		if(result.containsKey("appid")){
			// This replaces the app id set through setAppConfig, and WxPayManager's PayReq then
			// uses it.
			QTConfig.wxAppId = (String)result.get("appid");
		}
		
		if(result.containsKey("noncestr")){
			QTConfig.nonceStr = (String)result.get("noncestr");
		}
		
		//支付宝的拼接的字符串
		if(result.containsKey("pay_params")){
			// Replaces any earlier pay string; AlipayHelper.pay sends whatever is stored here.
			QTConfig.payParams = (String)result.get("pay_params");
		}
		
		// The id is read back from SessionCache, so a response without order_id reports the id
		// kept from earlier.
		returnInfo.put("order_id", SessionCache.orderId);
		
		callback.onSuccess(returnInfo);
	}
}

/*
 * Caches the payment and operation lists from a settings response in SessionCache, then forwards
 * the full result to the caller; failures pass through.
 */
package com.cyrabex.sdk.common;

import com.cyrabex.sdk.net.base.ResponseHandler;
import com.cyrabex.sdk.session.SessionCache;

import java.util.List;
import java.util.Map;

class SettingCallback extends ResponseHandler{
	final QTPayManager outer;
	final PayCallback callback;
	
	SettingCallback(QTPayManager outer,PayCallback callback){
		this.outer = outer;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Map<String, Object> result) {
		if(result.containsKey("payment_list")){
			SessionCache.paymentList = (List) result.get("payment_list");
		}
		
		// A list absent from the response keeps its previous value, and setEnvironment clears
		// both.
		if(result.containsKey("opration_list")){
			SessionCache.operationList = (List) result.get("opration_list");
		}
		
		callback.onSuccess(result);
	}

	@Override
	public void onFailure(Map<String, String> error) {
		callback.onFailure(error);
	}
}

/*
 * Adapts a balance-rule response for the caller's PayCallback: on success only the "award" entry
 * is copied into a new map, and failures are forwarded unchanged.
 */
package com.cyrabex.sdk.common;

import com.cyrabex.sdk.net.base.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

class BalanceMatchCallback extends ResponseHandler{
	final QTPayManager outer;
	final PayCallback callback;
	
	BalanceMatchCallback(QTPayManager outer,PayCallback callback){
		this.outer = outer;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Map<String, Object> result) {
		Map<String, Object> returnInfo = new HashMap<String, Object>();
		
		// If the response has no award key, the caller gets an empty map rather than null.
		if(result.containsKey("award")){
			returnInfo.put("award", result.get("award"));
		}
		
		callback.onSuccess(returnInfo);
	}

	@Override
	public void onFailure(Map<String, String> error) {
		callback.onFailure(error);
	}

}

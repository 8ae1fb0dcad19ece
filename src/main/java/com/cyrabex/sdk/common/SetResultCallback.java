/*
 * Reports a set-result response as success only when trade_state is present and true; otherwise
 * the server's errmsg is wrapped in a new error map and reported as a failure.
 */
package com.cyrabex.sdk.common;

import com.cyrabex.sdk.net.base.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

class SetResultCallback extends ResponseHandler{
	final QTPayManager outer;
	final PayCallback callback;
	
	SetResultCallback(QTPayManager outer,PayCallback callback){
		this.outer = outer;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Map<String, Object> result) {
		// trade_state must be a Boolean or the cast throws; a missing key goes to the failure
		// branch.
		if(result.containsKey("trade_state") && ((Boolean)result.get("trade_state") == true)){
			callback.onSuccess(result);
		} else {
			Map<String,String> errMap = new HashMap<String, String>();
			errMap.put("errmsg", (String)result.get("errmsg"));
			
			callback.onFailure(errMap);
		}
	}

	@Override
	public void onFailure(Map<String, String> error) {
		callback.onFailure(error);
	}
}

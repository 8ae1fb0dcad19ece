/*
 * Relays the customer-info response to the caller's PayCallback, logging the whole result map at
 * debug level first; failures pass straight through.
 */
package com.cyrabex.sdk.common;

import com.cyrabex.sdk.net.base.ResponseHandler;
import com.cyrabex.sdk.util.Logger;

import java.util.Map;

class CustomerInfoCallback extends ResponseHandler{
	final QTPayManager outer;
	final PayCallback callback;
	
	CustomerInfoCallback(QTPayManager outer,PayCallback callback){
		this.outer = outer;
		this.callback = callback;
	}
	
	@Override
	public void onSuccess(Map<String, Object> result) {
		Logger.debug("获取消费者账户信息：" + result.toString());
		
		// The parser's map is forwarded as is, not copied.
		callback.onSuccess(result);
	}

	@Override
	public void onFailure(Map<String, String> error) {
		callback.onFailure(error);
	}
}

/*
 * Looks up a stored value by key. The key is settled in the constructor and sent as the single key
 * parameter.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.GetByKeyResponse;

//通过key获取value request
public class GetByKeyRequest extends ApiRequest<GetByKeyResponse> {
	
	private String key = "";
	
	/**
	 * order 0 adds the notice_ prefix: key home with order 0 sends notice_home, while any other
	 * order sends home unchanged.
	 */
	public GetByKeyRequest(String key, int order){
		//order==0 为"notice",公告。
		if(order==0){
			this.key = "notice_"+key;
		}else{
			this.key = key;
		}
	}

	@Override
	protected void fillParams(RequestParams params) {
		
		params.put("key", String.valueOf(key));
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/sm/keyvalue/content/getByKey";
	}

	@Override
	protected Class<GetByKeyResponse> getResponseClass() {
		return GetByKeyResponse.class;
	}
	
}

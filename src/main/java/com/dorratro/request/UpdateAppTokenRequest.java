/*
 * Sends the app token set through setAppToken to the update-token endpoint and reads a
 * BaseResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.base.BaseResponse;

public class UpdateAppTokenRequest extends ApiRequest<BaseResponse> {

	/**
	 * Starts empty, so if setAppToken is never called, an empty appToken is sent.
	 */
	private String appToken = "";
	
	public UpdateAppTokenRequest(){}
	
	@Override
	protected void fillParams(RequestParams params) {
		params.put("appToken", appToken);
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/user/updateapptoken";
	}

	@Override
	protected Class<BaseResponse> getResponseClass() {
		return BaseResponse.class;
	}
	
	public void setAppToken(String token){
		appToken = token;
	}

}

/*
 * Fetches the activity list, filtered by provider when one is given, and reads a
 * V5SupplierActiveListResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.V5SupplierActiveListResponse;

public class SupplierActiveListRequest extends ApiRequest<V5SupplierActiveListResponse>{

	private int providerId;
	
	public SupplierActiveListRequest(int providerId) {
		this.providerId = providerId;
	}
	
	@Override
	protected void fillParams(RequestParams params) {
		// A providerId of 0 or below adds no parameters at all.
		if(providerId>0){
			params.put("providerId", providerId);
		}
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/v5/activeList";
	}

	@Override
	protected Class<V5SupplierActiveListResponse> getResponseClass() {
		return V5SupplierActiveListResponse.class;
	}
}

/*
 * Calls the delete-cart-by-user endpoint without adding any parameters of its own, and reads the
 * reply as BaseResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.base.BaseResponse;

public class DeleteCartByUserIdRequest extends ApiRequest{

	@Override
	protected void fillParams(RequestParams params) {
		
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/sm/cart/deleteByUserId";
	}

	/**
	 * The return type is a raw Class because the class extends ApiRequest without a type argument.
	 */
	@Override
	protected Class getResponseClass() {
		return BaseResponse.class;
	}

}

/*
 * Sends one order id to the cart re-buy endpoint and reads an SmCartReBuyResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmCartReBuyResponse;

public class ReBuyRequest extends ApiRequest<SmCartReBuyResponse> {

	private int orderId = 0;

	/**
	 * The no-argument form keeps orderId at 0, which fillParams still sends.
	 */
	public ReBuyRequest(){}
	
	public ReBuyRequest(int orderId){
		this.orderId = orderId;
	}

	@Override
	protected void fillParams(RequestParams params) {
			params.put("orderId", orderId);
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/sm/cart/reBuy";
	}

	@Override
	protected Class<SmCartReBuyResponse> getResponseClass() {
		return SmCartReBuyResponse.class;
	}

}

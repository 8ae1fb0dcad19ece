/*
 * Sends one order id to the activity-discount endpoint and parses the reply as
 * SmActOrderSubmitResponse, the same response type that SmOrderActiveMsgRequest uses.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmActOrderSubmitResponse;

public class ActDiscountRequest extends ApiRequest<SmActOrderSubmitResponse> {

	private int orderId = 0;

	/**
	 * The no-argument form leaves orderId at 0, and fillParams still sends that 0.
	 */
	public ActDiscountRequest(){}
	
	public ActDiscountRequest(int orderId){
		this.orderId = orderId;
	}

	@Override
	protected void fillParams(RequestParams params) {
			params.put("orderId", orderId);
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/sm/order/getActDiscount";
	}

	@Override
	protected Class<SmActOrderSubmitResponse> getResponseClass() {
		return SmActOrderSubmitResponse.class;
	}

}

/*
 * Fetches the details of one order by its int id and parses them as OrderDetailResponse. The id is
 * the only parameter this class adds.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.OrderDetailResponse;

public class OrderDetailRequest extends ApiRequest<OrderDetailResponse> {
	
	private int orderId;
	
	/**
	 * The explicit super() is the same call Java would make implicitly.
	 */
	public OrderDetailRequest(int orderId) {
		super();
		this.orderId = orderId;
	}

	@Override
	protected void fillParams(RequestParams params) {
		params.put("orderId",orderId);
	}

	@Override
	protected String getUrl() {
        return "https://api.mall.example/sm/order/getDetail";
	}

	@Override
	protected Class<OrderDetailResponse> getResponseClass() {
		return OrderDetailResponse.class;
	}

}

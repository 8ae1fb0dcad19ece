/*
 * Asks for the refundable amount of one entry. The string from the constructor is sent unchanged
 * as ogId, and the reply is read as GetCanRefundMoneyResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.GetCanRefundMoneyResponse;

public class GetCanRefundMoneyRequest extends ApiRequest<GetCanRefundMoneyResponse>{
	
	private String orderGoodsId = "";
	
	/**
	 * The argument is named orderId but is stored as orderGoodsId and sent as ogId.
	 */
	public GetCanRefundMoneyRequest(String orderId){
		this.orderGoodsId = orderId;
	}

	@Override
	protected void fillParams(RequestParams params) {
		params.put("ogId", orderGoodsId);
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/sm/orderrefund/getCanRefundMoney";
	}

	@Override
	protected Class<GetCanRefundMoneyResponse> getResponseClass() {
		return GetCanRefundMoneyResponse.class;
	}

}

/*
 * Fetches one page of orders with a fixed type of 2 and a fixed page size of 10. Only the page
 * number and an optional goods status come from the caller.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.FetchOrderListResponse;

public class FetchOrderListRequest extends ApiRequest<FetchOrderListResponse>{
	private int pageNumber;
	private int goodsStatus;
	
	public FetchOrderListRequest(int pageNumber,int goodsStatus){
		this.pageNumber = pageNumber;
		this.goodsStatus = goodsStatus;
	}
	
	@Override
	protected void fillParams(RequestParams params) {
		params.put("type", 2);
		params.put("pageSize", 10);
		params.put("pageNumber", pageNumber);
		// A negative status leaves out the filter: goodsStatus -1 sends no goodsStatus at all,
		// while 0 is sent as 0.
		if(goodsStatus >= 0){
			params.put("goodsStatus", goodsStatus);
		}
	}

	@Override
	protected String getUrl() {
        return "https://api.mall.example/sm/order/findv2";
	}

	@Override
	protected Class<FetchOrderListResponse> getResponseClass() {
		return FetchOrderListResponse.class;
	}

}

/*
 * Requests one page of goods for an activity and a provider. The only constructor takes all four
 * values, and fillParams sends every one of them with no filtering, so zero or negative ids go out
 * unchanged.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmActivityGoodsListResponse;

/**
 * 获取专题下的商品列表
 *
 */
public class ActivityGoodsListRequest extends ApiRequest<SmActivityGoodsListResponse> {

	private int providerId;
	private int actId;
	private int pageNumber = 1;
    private int pageSize = 10;
    
    /**
     * actId comes before providerId here, the reverse of the field order, so swapping the
     * arguments sends each id under the other's name.
     */
    public ActivityGoodsListRequest(int actId,int providerId,int pageNumber,int pageSize){
    	this.actId = actId;
    	this.providerId = providerId;
    	this.pageNumber = pageNumber;
    	this.pageSize = pageSize;
    }
	
	@Override
	protected void fillParams(RequestParams params) {
		
		params.put("actId", actId);
		params.put("providerId", providerId);
		params.put("pageNumber", pageNumber);
		params.put("pageSize", pageSize);
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/v3/goods/getActivityGoodsList";
	}

	@Override
	protected Class<SmActivityGoodsListResponse> getResponseClass() {
		return SmActivityGoodsListResponse.class;
	}

}

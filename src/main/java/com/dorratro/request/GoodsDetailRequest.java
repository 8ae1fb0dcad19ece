/*
 * Requests the details of one goods item by goodsId and always sends apiType along with it.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmGoodsDetilsResponse;

public class GoodsDetailRequest extends ApiRequest<SmGoodsDetilsResponse>
{
	private int goodsId = 0;

	/**
	 * No setter or constructor argument changes this value, so every instance sends apiType=2.
	 */
	private int apiType = 2;

	@Override
	protected void fillParams(RequestParams paramsMap) {
		paramsMap.put("apiType", apiType);
		paramsMap.put("goodsId", goodsId);
	}

	@Override
	protected String getUrl() {
		return "https://api.shop.example/sm/goods/getDetail";
	}

	@Override
	protected Class<SmGoodsDetilsResponse> getResponseClass() {
		return SmGoodsDetilsResponse.class;
	}
	
	/**
	 * This form keeps goodsId at 0, and that 0 is still sent as goodsId=0.
	 */
	public GoodsDetailRequest(){
		
	}
	
	public GoodsDetailRequest(int goodsId){
		this.goodsId = goodsId;
	}
}

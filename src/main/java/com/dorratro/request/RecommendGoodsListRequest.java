/*
 * Requests recommended goods for a scene, optionally narrowed by goods and provider. scene is
 * always sent, and it stays 1 when the no-argument constructor is used.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.RecommendGoodsResponse;

public class RecommendGoodsListRequest extends ApiRequest<RecommendGoodsResponse>{

	private int scene = 1;
	private int goodsId = 0;
	private int providerId;

	public RecommendGoodsListRequest() {}

	public RecommendGoodsListRequest(int scene,int goodsId,int providerId){
		this.scene = scene;
		this.goodsId = goodsId;
		this.providerId = providerId;
	}
	@Override
	protected void fillParams(RequestParams params) {
		params.put("scene", scene);
		// The two ids use different tests: goodsId is sent whenever it is non-zero, negatives
		// included, while providerId must be positive.
		if(goodsId != 0)
			params.put("goodsId", goodsId);
		if(providerId>0)
			params.put("providerId",providerId);
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/sm/goods/recommendGoodsList";
	}

	@Override
	protected Class<RecommendGoodsResponse> getResponseClass() {
		return RecommendGoodsResponse.class;
	}

}

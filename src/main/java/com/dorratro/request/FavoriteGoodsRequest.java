/*
 * Adds one goods id to favorites. The id is always sent, including 0, and requiresLogin returns
 * true.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.base.BaseResponse;

public class FavoriteGoodsRequest extends ApiRequest<BaseResponse> {

	private int goodsId = 0;

	public FavoriteGoodsRequest(int goodsId) {
		this.goodsId = goodsId;
	}

	@Override
	protected void fillParams(RequestParams params) {
		params.put("goodsId", goodsId);
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/sm/favorite/favoriteGoods";
	}

	/**
	 * Returning true marks this call as needing a signed-in user, the same as the two
	 * cancel-favorite requests.
	 */
	@Override
	protected boolean requiresLogin() {
		return true;
	}

	@Override
	protected Class<BaseResponse> getResponseClass() {
		return BaseResponse.class;
	}

}

/*
 * Sends a goods id string to the cancel-favorite-goods endpoint under goodsIds, and requiresLogin
 * returns true, so the request is marked as needing a signed-in user.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.base.BaseResponse;

public class CancelFavoriteGoodsRequest extends ApiRequest<BaseResponse> {

	private String goodsIds = "";

	/**
	 * Stores the argument exactly as given, with no splitting, trimming or null check.
	 */
	public CancelFavoriteGoodsRequest(String goodsId) {
		this.goodsIds = goodsId;
	}

	@Override
	protected void fillParams(RequestParams params) {
		params.put("goodsIds", goodsIds);
	}

	@Override
	protected boolean requiresLogin() {
		return true;
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/sm/favorite/cancelFavoriteGoods";
	}

	@Override
	protected Class<BaseResponse> getResponseClass() {
		return BaseResponse.class;
	}

}

/*
 * Sends a shop id string to the cancel-favorite-shop endpoint under shopIds, and requiresLogin
 * returns true, so the request is marked as needing a signed-in user.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.base.BaseResponse;

/**
 * 取消收藏的店
 * 
 */
public class CancelFavoriteShopRequest extends ApiRequest<BaseResponse> {

	private String shopIds = "";

	/**
	 * Keeps the string unchanged, so its format is passed straight through to the shopIds
	 * parameter.
	 */
	public CancelFavoriteShopRequest(String shopId) {
		this.shopIds = shopId;
	}

	@Override
	protected void fillParams(RequestParams params) {
		params.put("shopIds", shopIds);
	}

	@Override
	protected boolean requiresLogin() {
		return true;
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/sm/favorite/cancelFavoriteShop";
	}

	@Override
	protected Class<BaseResponse> getResponseClass() {
		return BaseResponse.class;
	}

}

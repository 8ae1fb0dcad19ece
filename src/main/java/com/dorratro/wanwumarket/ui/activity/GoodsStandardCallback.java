/*
 * Receives standard-goods collection results for SearchResultActivity and shows them with
 * showCollections. Both failure overloads leave the screen unchanged.
 */
package com.dorratro.wanwumarket.ui.activity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGetAppStandarGoodsResponse;

class GoodsStandardCallback implements ResultCallback<SmGetAppStandarGoodsResponse> {
	final SearchResultActivity activity;

	GoodsStandardCallback(final SearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable throwable) {
	}

	@Override
	public void onFailure(Throwable throwable, SmGetAppStandarGoodsResponse smGetAppStandarGoodsResponse) {
		handleGoodsFailure(throwable, smGetAppStandarGoodsResponse);
	}

	@Override
	public void onSuccess(SmGetAppStandarGoodsResponse res) {
		handleGoodsResponse(res);

	}

	public void handleGoodsResponse(SmGetAppStandarGoodsResponse res) {
		// 搜索商品集合成功
		if (Integer.parseInt(res.error_no) == 0 && res.list != null) {
			activity.showCollections(res.list);
		}
	}

	public void handleGoodsFailure(Throwable throwable, SmGetAppStandarGoodsResponse smGetAppStandarGoodsResponse) {

	}
}

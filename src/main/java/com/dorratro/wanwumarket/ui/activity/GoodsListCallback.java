/*
 * Handles goods list pages for SearchResultActivity. A success passes the page's list to
 * showGoods, sets the list view's no-more-data flag from hasNextPage and ends the loading state.
 * The one-argument failure shows a toast and reads the activity's isRefreshing and pageIndex,
 * while the two-argument failure only ends loading.
 */
package com.dorratro.wanwumarket.ui.activity;

import com.dorratro.request.base.BaseResponse.ResponseException;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.V3GetGoodsListInShopResponse;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;

class GoodsListCallback implements ResultCallback<V3GetGoodsListInShopResponse> {
	final SearchResultActivity activity;

	GoodsListCallback(final SearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable throwable) {

		// A ResponseException's own message is shown as it is. Any other throwable shows the
		// generic connection-error string resource.
		if (throwable instanceof ResponseException) {
			ToastUtils.showToast(throwable.getMessage());
		} else {
			ToastUtils.showToastRes(R.string.contect_erro);
		}
		// A failed load-more steps pageIndex back, so the retry asks for the same page.
		if (!activity.isRefreshing && activity.pageIndex > 1) activity.pageIndex--;
	}

	@Override
	public void onFailure(Throwable throwable, V3GetGoodsListInShopResponse v3GetGoodsListInShopResponse) {
		handleGoodsListFailure(throwable, v3GetGoodsListInShopResponse);
	}

	@Override
	public void onSuccess(V3GetGoodsListInShopResponse res) {
		handleGoodsListPage(res);
	}

	/**
	 * onLoadComplete is called last even when res.list is null, so the list view always leaves its
	 * loading state. For example, hasNextPage false sets setNoMoreData(true), which stops further
	 * load-more requests from the list.
	 */
	public void handleGoodsListPage(V3GetGoodsListInShopResponse res) {
		if (res.list != null) {
			activity.showGoods(res.list);
		}
		if (!res.hasNextPage) {
			activity.goodsListView.setNoMoreData(true);
		} else {
			activity.goodsListView.setNoMoreData(false);
		}

		if (res.thisPageNumber == 1) {
		}

		activity.goodsListView.onLoadComplete();
	}

	/**
	 * This overload only ends the loading state. It shows no toast and leaves pageIndex unchanged.
	 */
	public void handleGoodsListFailure(Throwable throwable, V3GetGoodsListInShopResponse v3GetGoodsListInShopResponse) {
		activity.goodsListView.onLoadComplete();
	}
}

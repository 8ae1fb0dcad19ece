/*
 * Fills the cart screen's history grid with recommended goods. On success it clears
 * historyAdapter, adds the response list and refreshes the grid. The one-argument failure clears
 * and refreshes, so no earlier goods remain, while the two-argument failure forwards to a handler
 * that does nothing.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.RecommendGoodsResponse;

class ShoppingCartRecommendCallback implements ResultCallback {
    final ShoppingCartActivity activity;

    ShoppingCartRecommendCallback(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    public void onFailure(Throwable th) {
        this.activity.historyAdapter.clear();
        this.activity.refreshHistoryGrid();
    }

    public void handleRecommend(RecommendGoodsResponse recommendGoodsResponse) {
        this.activity.historyAdapter.clear();
        this.activity.historyAdapter.addGoods(recommendGoodsResponse.list);
        this.activity.refreshHistoryGrid();
    }

    public void onFailure(Throwable th, Object obj) {
        handleRecommendFailure(th, (RecommendGoodsResponse) obj);
    }

    public void onSuccess(Object obj) {
        handleRecommend((RecommendGoodsResponse) obj);
    }

    public void handleRecommendFailure(Throwable th, RecommendGoodsResponse recommendGoodsResponse) {
    }
}

/*
 * Handles the goods reload that SmSupplierGoodsActivity.onRestart requests to refresh the goods
 * already shown. A reply for page 1 first applies the pending target goods id to the adapter's
 * edit state, clears the goods and drops hasGoodsId, so the target id is applied only once. The
 * goods then replace the adapter's content, the no-more-data flag follows hasNextPage, and loading
 * ends. Failures end loading and show the exception's message for response errors, or a
 * connection-error toast otherwise.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.V3GetGoodsListInShopResponse;
import com.dorratro.tools.ToastUtils;

class SupplierGoodsListCallback implements ResultCallback {
    final SmSupplierGoodsActivity activity;

    SupplierGoodsListCallback(SmSupplierGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        handleGoodsList((V3GetGoodsListInShopResponse) data);
    }

    public void handleGoodsList(V3GetGoodsListInShopResponse model) {
        if (model.thisPageNumber == 1) {
            // Runs before clearGoods, while hasGoodsId still holds the value from the intent.
            activity.goodsAdapter.setEditState(activity.goodsId, activity.hasGoodsId);
            activity.goodsAdapter.clearGoods();
            // Later page 1 replies pass false, so the target goods id does not take effect again.
            activity.hasGoodsId = false;
        }
        if (model.hasNextPage) {
            activity.goodsListView.setNoMoreData(false);
        } else {
            activity.goodsListView.setNoMoreData(true);
        }
        if (model.list != null && model.list.size() != 0) {
            // Replaces rather than appends. onRestart's request is page 1 sized to the visible
            // count, so one reply holds the whole list.
            activity.goodsAdapter.replaceGoods(model.list);
        } else if (activity.page == 1) {
            //第一次进来列表为空的时候显示空状态
            activity.goodsListView.setEmpty(true);
        }
        // Runs for every reply, including an empty one, so a cleared list is redrawn.
        activity.goodsAdapter.notifyDataSetChanged();
        activity.goodsListView.onLoadComplete();
    }

    @Override
    public void onFailure(Throwable e) {

        // Goods already shown are kept when the reload fails.
        activity.goodsListView.setLoadComplete(true);
        if (e instanceof BaseResponse.ResponseException) {
            ToastUtils.showToast(e.getMessage());
        } else {
            ToastUtils.showToast("连接错误");
        }
    }

    @Override
    public void onFailure(Throwable e, Object errorResponse) {
        final V3GetGoodsListInShopResponse response = (V3GetGoodsListInShopResponse) errorResponse;
        // The error model is cast and passed on to a method with an empty body.
        onGoodsListFailed(e, response);
    }

    public void onGoodsListFailed(Throwable e, V3GetGoodsListInShopResponse response) {

    }

}

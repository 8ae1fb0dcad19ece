/*
 * Applies one page of a supplier's goods to SmSupplierGoodsActivity, using the activity's page
 * counter to tell the first page from later ones. Page 1 resets the adapter's edit state and
 * clears its goods. hasNextPage advances the counter and sets the no-more-data flag. The header
 * spacer height depends on how many items came back. A single-argument failure sets load-complete
 * and shows a toast; the two-argument failure handler is empty.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.V3GetGoodsListInShopResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.tools.ToastUtils;
import com.dorratro.tools.ViewUtils;

class SupplierGoodsPageCallback implements ResultCallback {
    final SmSupplierGoodsActivity activity;

    SupplierGoodsPageCallback(SmSupplierGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, Object response) {
        handleFailedGoodsList(throwable, (V3GetGoodsListInShopResponse) response);
    }

    public void handleFailedGoodsList(Throwable throwable, V3GetGoodsListInShopResponse response) {
    }

    @Override
    public void onSuccess(Object success) {
        handleGoodsList((V3GetGoodsListInShopResponse) success);
    }

    public void handleGoodsList(V3GetGoodsListInShopResponse success) {
        // Captured before the counter may be incremented below, so later checks still know this
        // reply was for page 1.
        boolean firstPage = activity.page == 1;
        if (activity.page == 1) {
            // hasGoodsId is handed over once and then cleared, so only the first page load after
            // it is set sees it.
            activity.goodsAdapter.setEditState(activity.goodsId, activity.hasGoodsId);
            activity.goodsAdapter.clearGoods();
            activity.hasGoodsId = false;
        }
        if (success.hasNextPage) {
            activity.goodsListView.setNoMoreData(false);
            // With hasNextPage true on page 1, page becomes 2 here, and the emptiness check below
            // reads that new value.
            activity.page++;
        } else {
            activity.goodsListView.setNoMoreData(true);
        }
        if (success.list == null || success.list.size() == 0) {
            // This uses the current counter, not firstPage: an empty page 1 with hasNextPage true
            // has already moved page to 2, so this branch is skipped.
            if (activity.page == 1) {
                activity.goodsListView.setEmpty(true);
                activity.emptyHeaderView.getLayoutParams().height = ViewUtils.dpToPx(activity, 200.0F);
            }
        } else {
            // The header spacer shrinks as the list fills: 0 px at three or more items, 100 dp
            // below that on the first page, and 200 dp for an empty first page.
            if (success.list.size() >= 3) {
                activity.emptyHeaderView.getLayoutParams().height = 0;
            } else if (firstPage) {
                activity.emptyHeaderView.getLayoutParams().height = ViewUtils.dpToPx(activity, 100.0F);
            }
            activity.goodsAdapter.addGoods(success.list);
        }
        // Refresh and load-complete run for every successful reply, empty or not.
        activity.goodsAdapter.notifyDataSetChanged();
        activity.goodsListView.onLoadComplete();
    }

    @Override
    public void onFailure(Throwable e) {
        activity.goodsListView.setLoadComplete(true);
        if (e instanceof BaseResponse.ResponseException) {
            ToastUtils.showToast(e.getMessage());
        } else {
            ToastUtils.showToast("连接错误");
        }
    }
}

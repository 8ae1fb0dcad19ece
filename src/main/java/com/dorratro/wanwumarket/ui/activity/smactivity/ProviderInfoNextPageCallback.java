/*
 * Handles the reply for each later page of providers on SmShoppingCartProviderActivity. It appends
 * the providers, ends loading and increments page, so consecutive successes ask for pages 2, 3, 4
 * and so on. When a failure leaves page unchanged, a retry requests the same page again.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGetShoppingProviderInfoResponse;
import com.dorratro.tools.ToastUtils;

class ProviderInfoNextPageCallback implements ResultCallback {
    final SmShoppingCartProviderActivity activity;

    ProviderInfoNextPageCallback(SmShoppingCartProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        handleNextPage((SmGetShoppingProviderInfoResponse) data);
    }

    public void handleNextPage(SmGetShoppingProviderInfoResponse model) {
        activity.hasMore = model.hasNextPage;
        activity.adapter.addProviders(model.list);
        activity.listView.onLoadComplete();
        // The increment happens even when hasNextPage is false; the no-more-data flag below stops
        // further requests.
        activity. page++;
        // Only switches no-more-data on. The off state set by the first-page callback is left as
        // it is.
        if (!activity.hasMore) {
            activity.listView.setNoMoreData(true);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.showToast(e.getMessage());
        // setLoadComplete(true) is used here instead of onLoadComplete.
        activity.listView.setLoadComplete(true);
    }

    @Override
    public void onFailure(Throwable e, Object errorResponse) {
        final SmGetShoppingProviderInfoResponse response = (SmGetShoppingProviderInfoResponse) errorResponse;
        onNextPageFailed(e, response);
    }

    public void onNextPageFailed(Throwable e, SmGetShoppingProviderInfoResponse response) {
    }

}

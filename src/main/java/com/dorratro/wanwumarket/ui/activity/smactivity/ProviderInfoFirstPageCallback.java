/*
 * Handles the reply for the first page of providers on SmShoppingCartProviderActivity. It replaces
 * the adapter's providers rather than appending to them, records hasMore, and sets page to 2 so
 * the following load-more request asks for the second page. It ends the list's loading and then
 * recomputes the empty state, on both success and the one-argument failure path.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGetShoppingProviderInfoResponse;
import com.dorratro.tools.ToastUtils;

class ProviderInfoFirstPageCallback implements ResultCallback {
    final SmShoppingCartProviderActivity activity;

    ProviderInfoFirstPageCallback(SmShoppingCartProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        handleFirstPage((SmGetShoppingProviderInfoResponse) data);
    }

    public void handleFirstPage(SmGetShoppingProviderInfoResponse model) {
        // hasMore is stored on the activity so the next-page callback and the list can share it.
        activity.hasMore = model.hasNextPage;
        activity.adapter.setProviders(model.list);
        // Fixed at 2 rather than incremented, so a pull-down refresh always restarts the paging at
        // the second page.
        activity.page = 2;
        if (!activity.hasMore) {
            activity.listView.setNoMoreData(true);
        } else
            activity.listView.setNoMoreData(false);

        activity.listView.onLoadComplete();
        // Called after onLoadComplete so the empty state reflects the providers just set.
        activity.updateEmptyState();
    }

    @Override
    public void onFailure(Throwable e) {
        // The one-argument failure shows the message whatever the exception type and keeps the
        // providers already shown.
        ToastUtils.showToast(e.getMessage());
        activity.listView.onLoadComplete();
        activity.updateEmptyState();
    }

    @Override
    public void onFailure(Throwable e, Object errorResponse) {
        final SmGetShoppingProviderInfoResponse response = (SmGetShoppingProviderInfoResponse) errorResponse;
        onFirstPageFailed(e, response);
    }

    public void onFirstPageFailed(Throwable e, SmGetShoppingProviderInfoResponse errorModel) {
    }

}

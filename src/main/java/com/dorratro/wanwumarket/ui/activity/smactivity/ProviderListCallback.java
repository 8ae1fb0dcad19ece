/*
 * Applies one page of the supplier list to SmProviderListActivity. The first page replaces the
 * adapter's data, later pages are appended, and the list view's empty, no-more-data and
 * load-complete flags follow the reply. Success advances the activity's pageNumber for the next
 * request. An error code or a network failure shows a toast and sets load-complete to true; the
 * two-argument failure handler is empty.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGetProviderListResponse;
import com.dorratro.tools.ToastUtils;

import java.util.ArrayList;

// 处理供应商列表返回结果回调
class ProviderListCallback implements ResultCallback {
    final SmProviderListActivity activity;

    ProviderListCallback(SmProviderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable, Object response) {
        handleFailedProviderList(throwable, (SmGetProviderListResponse) response);
    }

    public void handleFailedProviderList(Throwable throwable, SmGetProviderListResponse response) {
    }

    @Override
    public void onSuccess(Object success) {
        handleProviderList((SmGetProviderListResponse) success);
    }

    public void handleProviderList(SmGetProviderListResponse success) {
        // Integer.valueOf throws NumberFormatException on a null or non-numeric error_no.
        int errorNo = Integer.valueOf(success.error_no);
        if (errorNo == 0) {
            // First-page detection uses the page number sent back in the reply, not
            // activity.pageNumber.
            if (1 == success.thisPageNumber) { // 第一页
                if (success.list == null || success.list.size() == 0) {
                    // An empty first page still resets the adapter to an empty list, so earlier
                    // rows disappear, and it flags the list as empty.
                    activity.adapter.setProviders(new ArrayList<>());
                    activity.listView.setEmpty(true);
                } else {
                    activity.adapter.setProviders(success.list);
                }
            } else {
                // Later pages pass success.list on unchanged, even when it is empty.
                activity.adapter.appendProviders(success.list);
            }
            if (!success.hasNextPage) {
                activity.listView.setNoMoreData(true);
            }
            activity.listView.setLoadComplete(false);
            // Example: a reply with thisPageNumber 1 and hasNextPage false fills the list, sets no
            // more data, and moves pageNumber up by one.
            activity.pageNumber = activity.pageNumber + 1;
        } else {
            activity.listView.setLoadComplete(true);
            ToastUtils.showToast(success.error_desc);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        activity.listView.setLoadComplete(true);
        ToastUtils.showToast("网络异常，请稍后再试");
    }
}

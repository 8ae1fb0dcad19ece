/*
 * Feeds paged hot-brand results into HotBrandActivity, sharing brandList, adapter, listView and
 * pageNo with it. A success with error_no 0 applies the page and sets the no-more-data flag when
 * hasNextPage is false. It also marks the load complete with false and advances pageNo by one. A
 * nonzero error_no or a failure shows a message and marks the load complete with true instead.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.HotBrandListResponse;
import com.dorratro.tools.ToastUtils;

class HotBrandCallback implements ResultCallback<HotBrandListResponse> {

    final HotBrandActivity activity;

    HotBrandCallback(HotBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t, HotBrandListResponse errorResponse) {
        handleBrandFailure(t, errorResponse);
    }

    public void onSuccess(HotBrandListResponse response) {
        handleBrandList(response);
    }

    public void handleBrandFailure(Throwable t, HotBrandListResponse errorResponse) {
        //TODO failure
    }

    /**
     * 品牌列表
     */
    public void handleBrandList(HotBrandListResponse response) {
        activity.loadingDialog.dismiss();
        // error_no must hold a decimal integer, since Integer.valueOf throws on anything else.
        if (Integer.valueOf(response.error_no) == 0) {
            // Page 1 replaces the list and brandList, and an empty first page clears the list and
            // marks it empty. Later pages are appended through the adapter, which holds brandList
            // itself, so brandList holds every page.
            if (response.thisPageNumber == 1) {
                if (response.list == null || response.list.size() == 0) {
                    //empty
                    activity.brandList.clear();
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.setEmpty(true);
                } else {
                    activity.brandList = response.list;
                    activity.adapter.setBrands(response.list);
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                activity.adapter.addBrands(response.list);
            }
            if (!response.hasNextPage) {
                activity.listView.setNoMoreData(true);
            }
            activity.listView.setLoadComplete(false);
            // Example: if pageNo was 1 when page 1 loaded successfully, it becomes 2 for the next
            // request; error paths leave it unchanged, so the same page is asked for again.
            activity.pageNo++;
        } else {
            ToastUtils.showToast(response.error_desc);
            activity.listView.setLoadComplete(true);
        }


    }

    public void onFailure(Throwable t) {
        activity.loadingDialog.dismiss();
        activity.listView.setLoadComplete(true);
        // A ResponseException first shows its own message, and the generic network toast then
        // follows for every failure.
        if (t instanceof BaseResponse.ResponseException) {
            ToastUtils.showToast(t.getMessage());
        }
        ToastUtils.showToast("网络不给力！");
    }
}

/*
 * Handles the reply to a paged request for an activity's goods and writes it straight into the
 * fields of SmSupplierActiveGoodsActivity: loadingDialog, the header views, adapter, listView and
 * page. On success it fills the title and brief, clears the adapter when page 1 arrives, advances
 * page when the server reports another page, then appends the goods and ends the list's loading
 * state. Both failure paths dismiss the dialog, end loading and show the exception's message for
 * response errors, or a connection-error toast for anything else.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.text.TextUtils;
import android.view.View;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmActivityGoodsListResponse;
import com.dorratro.tools.ToastUtils;

class ActiveGoodsCallback implements ResultCallback {
    final SmSupplierActiveGoodsActivity activity;

    ActiveGoodsCallback(SmSupplierActiveGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {

        handleActiveGoods((SmActivityGoodsListResponse) data);
    }

    public void handleActiveGoods(SmActivityGoodsListResponse model) {

        activity.loadingDialog.dismiss();
        String title = model.actName;
        String content = model.actBrief;
        // An empty actName keeps whatever title the view already shows.
        if (!TextUtils.isEmpty(title)) activity.titleView.setText(title);
        if (!TextUtils.isEmpty(content)) {
            activity.contentText.setText("以下商品参加: " + content);
        } else {
            // Nothing in this callback makes headerView visible again, so a later page that has a
            // brief does not bring it back.
            activity.headerView.setVisibility(View.GONE);
        }
        //刷新的时候清除adapter的数据
        if (model.thisPageNumber == 1) {
            activity.adapter.clearGoods();
        }
        if (model.hasNextPage) {
            activity.listView.setNoMoreData(false);
            // page is advanced before the empty check below. If the first reply has no goods but
            // hasNextPage is true, page becomes 2 and the empty state is not shown.
            activity.page++;
        } else {
            activity.listView.setNoMoreData(true);
        }
        // A page with goods is appended to the adapter; on page 1 it lands in a list that was just
        // cleared above.
        if (model.list != null && model.list.size() != 0) {
            activity.adapter.addGoods(model.list);
        } else if (activity.page == 1) {
            //第一次进来列表为空的时候显示空状态
            activity.listView.setEmpty(true);
        }
        // Runs for every reply, including an empty one, so a cleared list is redrawn as empty.
        activity.adapter.notifyDataSetChanged();
        activity.listView.onLoadComplete();
    }

    @Override
    public void onFailure(Throwable e) {
        activity.loadingDialog.dismiss();
        activity.listView.setLoadComplete(true);
        if (e instanceof BaseResponse.ResponseException) {
            ToastUtils.showToast(e.getMessage());
        } else {
            ToastUtils.showToast("连接错误");
        }
    }

    @Override
    public void onFailure(Throwable e, Object errorResponse) {
        final SmActivityGoodsListResponse response = (SmActivityGoodsListResponse) errorResponse;
        // The error model is cast but not read; failure handling depends only on the exception
        // type.
        onActiveGoodsFailed(e, response);
    }

    public void onActiveGoodsFailed(Throwable e, SmActivityGoodsListResponse errorModel) {
        activity.loadingDialog.dismiss();
        activity.listView.setLoadComplete(true);
        if (e instanceof BaseResponse.ResponseException) {
            ToastUtils.showToast(e.getMessage());
        } else {
            ToastUtils.showToast("连接错误");
        }

    }

}

/*
 * Result callback for the request sent by PayDetailClickListener. It dismisses the shared loading
 * dialog, then on success opens GoodsInfoActivity for the clicked goods, or on a plain failure
 * shows the error message as a toast.
 */
package com.dorratro.view.adapter;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;

class ProviderResponseCallback implements ResultCallback {
    ProviderResponseCallback(PayDetailClickListener listener) {
        this.parent = listener;
    }

    @Override
    public void onSuccess(Object response) {
        BaseResponse baseResponse = (BaseResponse) response;
        openGoodsInfo(baseResponse);
    }

    public void openGoodsInfo(BaseResponse baseResponse) {
        if (parent.adapter.progressDialog != null) {
            parent.adapter.progressDialog.dismiss();
        }
        // Only the goods id decides what opens; the response content is not read.
        GoodsInfoActivity.launch(parent.adapter.context, "" + parent.goods.getGoodsId());
    }

    @Override
    public void onFailure(Throwable error) {
        if (parent.adapter.progressDialog != null) {
            parent.adapter.progressDialog.dismiss();
        }
        ToastUtils.showToast(error.getMessage());
    }

    @Override
    public void onFailure(Throwable error, Object content) {
        // content must be a BaseResponse or null, otherwise the cast throws ClassCastException.
        BaseResponse baseResponse = (BaseResponse) content;
        handleFailureWithResponse(error, baseResponse);
    }

    public void handleFailureWithResponse(Throwable error, BaseResponse baseResponse) {

    }

    final PayDetailClickListener parent;
}

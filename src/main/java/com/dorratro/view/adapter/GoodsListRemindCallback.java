/*
 * Handles the response to an arrival-reminder request for one list item. Success dismisses the
 * adapter's loading dialog if there is one, shows the reminder prompt, greys out and disables the
 * item's arrive button so it cannot be pressed again, and notifies the listener through its
 * add-to-cart success method. The two-argument failure path does nothing.
 */
package com.dorratro.view.adapter;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.GoodsRemindResponse;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;

class GoodsListRemindCallback implements ResultCallback<GoodsRemindResponse> {

    final GoodsListItemHolder owner;

    GoodsListRemindCallback(GoodsListItemHolder owner) {
        this.owner = owner;
    }


    @Override
    public void onFailure(Throwable error, GoodsRemindResponse response){
        handleFailure(error, response);
    }

    @Override
    public void onSuccess(GoodsRemindResponse response) {
        handleSuccess(response);
    }

    public void handleSuccess(GoodsRemindResponse response){
        // 关闭加载框
        if(owner.owner.loadingDialog != null)
            owner.owner.loadingDialog.dismiss();
        ToastUtils.showToastRes(R.string.goods_arrive_prompt);
        // 改变按钮的背景
        owner.arriveButton.setBackgroundResource(R.drawable.outofstock_button_grey);
        owner.arriveButton.setTextColor(owner.owner.context.getResources().getColor(R.color.deep_gray));
        owner.arriveButton.setEnabled(false);
        if (owner.owner.listener != null) {
            owner.owner.listener.onAddShoppingCartSuccess(owner.goods);
        }
    }

    public void handleFailure(Throwable error, GoodsRemindResponse response){

    }

    @Override
    public void onFailure(Throwable error) {
        // The failure toast sits inside the same null check, so it only appears when a loading
        // dialog exists.
        if(owner.owner.loadingDialog != null){
            owner.owner.loadingDialog.dismiss();
            ToastUtils.showToast("发送失败 : " + error.getMessage());
        }

    }
}

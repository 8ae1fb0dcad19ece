/*
 * Handles the reply to an arrival-reminder request sent from GoodsItemBinder.requestArrive. On
 * success it dismisses the host's loading dialog, shows a prompt, and greys out and disables the
 * row's reminder button. The single-argument failure dismisses the dialog and shows the error
 * message.
 */
package com.dorratro.view.adapter;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.GoodsRemindResponse;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;

class GoodsRemindCallback implements ResultCallback<GoodsRemindResponse> {
    final GoodsItemBinder holder;

    GoodsRemindCallback(GoodsItemBinder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(GoodsRemindResponse slr) {
        if (holder.host.progressDialog != null) {
            holder.host.progressDialog.dismiss();
        }
        ToastUtils.showToastRes(R.string.goods_arrive_prompt);
        // Gives the button the same grey, disabled look that bindGoods uses for a goods whose
        // reminder value is 1.
        holder.arriveView.setEnabled(false);
        holder.arriveView.setBackgroundResource(R.drawable.outofstock_button_grey);
        holder.arriveView.setTextColor(holder.host.context.getResources().getColor(R.color.deep_gray));
    }

    @Override
    public void onFailure(Throwable throwable, GoodsRemindResponse slr) {
    }

    @Override
    public void onFailure(Throwable throwable) {
        // The failure toast shows only when there is a dialog to dismiss.
        if (holder.host.progressDialog != null) {
            holder.host.progressDialog.dismiss();
            ToastUtils.showToast("发送失败 : " + throwable.getMessage());
        }
    }
}

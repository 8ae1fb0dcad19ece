/*
 * Handles the reply to a cart-count request sent by GoodsItemBinder.applyCartNum, keeping the
 * count that was sent and the count from before. On success it posts message 0 with the reply's
 * info to the host adapter's handler. It then shows or hides the row's cart badge by the new
 * count, stores that count on the goods and passes the reply's total count and fee to CartManager.
 * The single-argument failure restores the old count on the model, shows an error toast, opens
 * login on code 401 and posts message -1.
 */
package com.dorratro.view.adapter;

import android.os.Message;
import android.view.View;

import com.dorratro.request.base.BaseResponse.ResponseException;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmAddGoodsCartBackResponse;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;

class AddCartCallback implements ResultCallback<SmAddGoodsCartBackResponse> {
    /**
     * Row binder whose views and model this reply updates; its host supplies the handler and the
     * context.
     */
    final GoodsItemBinder holder;
    final int newCount;
    final int oldCount;

    AddCartCallback(GoodsItemBinder holder, int newCount, int oldCount) {
        this.holder = holder;
        this.newCount = newCount;
        this.oldCount = oldCount;
    }

    @Override
    public void onSuccess(SmAddGoodsCartBackResponse response) {
        ToastUtils.showToast("操作成功");
        if (holder.host.callbackHandler != null) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = response.info;
            holder.host.callbackHandler.sendMessage(msg);
        }
        // A count of 0 or below hides the badge. INVISIBLE keeps the views' space, so the row
        // layout does not shift.
        if (1 > newCount) {
            holder.cartIcon.setVisibility(View.INVISIBLE);
            holder.cartCountView.setVisibility(View.INVISIBLE);
        } else {
            holder.cartIcon.setVisibility(View.VISIBLE);
            holder.cartCountView.setVisibility(View.VISIBLE);
            holder.cartCountView.setText(String.valueOf(newCount));
        }
        // applyCartNum already wrote newCount before sending; setting it again keeps the model
        // equal to what the badge now shows for the next rebind.
        holder.goods.setCartNum(newCount);
        CartManager.getInstance().updateCart(response.info.getCount(), (float) response.info.getTotalFee());
    }

    @Override
    public void onFailure(Throwable throwable, SmAddGoodsCartBackResponse response) {

    }

    @Override
    public void onFailure(Throwable throwable) {
        // Undoes the count applyCartNum wrote before the request, so the next bind shows the count
        // from before the attempt; the badge views are not changed here.
        holder.goods.setCartNum(oldCount);
        if (throwable instanceof ResponseException) {
            ToastUtils.showToast(throwable.getMessage());
            // Error code 401 opens the login screen after the error toast.
            if (((ResponseException) throwable).getErrorCode() == 401) {
                LoginDetilActivity.launch(holder.host.context);
            }
        } else {
            ToastUtils.showToast("操作失败");
        }
        LogUtil.log("SmAddGoodsCartRequest", "SmAddGoodsCartRequest throwable=" + throwable.toString());
        if (holder.host.callbackHandler != null) {
            Message msg = new Message();
            // what = -1 lets the handler tell a failure from a success (0); no object is attached.
            msg.what = -1;
            holder.host.callbackHandler.sendMessage(msg);
        }
    }
}

/*
 * Middle step of buy-again: a successful rebuy reply starts a GetProviderInfoRequest for the
 * order's provider, handled by ProviderInfoCallback, while the loading dialog stays open. A
 * failure without a response dismisses the dialog. It then shows the server message for a
 * ResponseException, or a message that the goods are sold out otherwise.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.GetProviderInfoRequest;
import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.OrderModel;
import com.dorratro.request.response.SmCartReBuyResponse;
import com.dorratro.tools.ToastUtils;

class RebuyCallback implements ResultCallback {
    final OrderItemListener parent;
    final OrderModel model;

    RebuyCallback(OrderItemListener parent, OrderModel order) {
        this.parent = parent;
        this.model = order;
    }

    @Override
    public void onSuccess(Object info) {
        handleRebuyResponse((SmCartReBuyResponse) info);
    }

    @Override
    public void onFailure(Throwable t, Object info) {
        handleRebuyError(t, (SmCartReBuyResponse) info);
    }

    @Override
    public void onFailure(Throwable t) {
        if (parent.activity.loadingDialog != null) {
            parent.activity.loadingDialog.dismiss();
        }
        if (t instanceof BaseResponse.ResponseException) {
            ToastUtils.showToast(t.getMessage());
        } else {
            ToastUtils.showToast("商品已下架，无法再次购买！");
        }
    }

    public void handleRebuyResponse(SmCartReBuyResponse response) {
        new GetProviderInfoRequest(model.getProviderId(), -1).execute(new ProviderInfoCallback(this));
    }

    /**
     * A failure with a response leaves the loading dialog showing; only the other failure path
     * dismisses it here.
     */
    public void handleRebuyError(Throwable t, SmCartReBuyResponse info) {

    }
}

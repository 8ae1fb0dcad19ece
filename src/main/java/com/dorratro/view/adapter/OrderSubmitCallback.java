/*
 * Receives the order activity info for the confirmed goods and opens the order submit screen with
 * it. Before that, it copies each goods item's cart id onto the returned order line with the same
 * goods id, so the next screen can link order lines to cart rows. On the Throwable-only failure
 * path it shows the message and asks the cart to reload delivery prices.
 */
package com.dorratro.view.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmOrderSubmitGoodsResponse;
import com.dorratro.tools.NeStateBroadCastReceiver;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderSubmitActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class OrderSubmitCallback implements ResultCallback<SmOrderSubmitGoodsResponse> {
    final CartSummaryBar summary;
    final List goods;

    OrderSubmitCallback(CartSummaryBar summary, List goods) {
        this.summary = summary;
        this.goods = goods;
    }

    @Override
    public void onSuccess(SmOrderSubmitGoodsResponse response) {
        onOrderSubmitted(response);
    }

    @Override
    public void onFailure(Throwable error, SmOrderSubmitGoodsResponse response) {
        onOrderSubmitError(error, response);
    }

    public void onOrderSubmitted(SmOrderSubmitGoodsResponse response) {
        // For each returned order line, the first goods item with the same goods id supplies the
        // cart id; lines with no match are left unchanged.
        for (int i = 0; i < response.info.ogs.size(); i++) {
            for (int j = 0; j < goods.size(); j++) {
                if (response.info.ogs.get(i).getGoodsId().equals(((SaleGoodsModel)goods.get(j)).getGoodsId())) {
                    response.info.ogs.get(i).setCartId(((SaleGoodsModel)goods.get(j)).getCartId());
                    break;
                }
            }
        }
        List<String> shopListCart = new ArrayList<>();
        for (SaleGoodsModel m : (List<SaleGoodsModel>) goods) {
            shopListCart.add(m.getCartId());
        }
        // The screen receives the order lines, the list of all submitted cart ids and the whole
        // info object, under three keys.
        Bundle data = new Bundle();
        data.putSerializable("order_list", (Serializable) response.info.ogs);
        data.putSerializable("shop_list_cart", (Serializable) shopListCart);
        data.putSerializable("order_act_info", response.info);
        Intent orderActivity = new Intent(summary.cart.context, OrderSubmitActivity.class);
        orderActivity.putExtras(data);
        // The screen starts only while NeStateBroadCastReceiver reports a connection; otherwise
        // the bundle is built and dropped.
        if (NeStateBroadCastReceiver.connected) {
            summary.cart.context.startActivity(orderActivity);
        }
    }

    public void onOrderSubmitError(Throwable error, SmOrderSubmitGoodsResponse response) {
    }

    @Override
    public void onFailure(Throwable e) {
        ToastUtils.showToast(e.getMessage());
        summary.cart.loadDeliverPrice();
    }
}

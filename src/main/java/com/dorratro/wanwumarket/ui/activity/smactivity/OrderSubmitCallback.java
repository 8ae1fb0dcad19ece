/*
 * Handles the order submission response for a set of cart goods and opens the order submit screen.
 * On success, it copies each cart entry's cart id onto the returned order goods with the same
 * goods id. It then collects every cart id and passes the order goods, the cart ids and the whole
 * info object to OrderSubmitActivity in a Bundle. Transport errors dismiss the loading dialog and
 * toast the message, and failure responses are passed to handleSubmitFailure.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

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
import java.util.Iterator;
import java.util.List;

class OrderSubmitCallback implements ResultCallback {

    /**
     * Both loops cast each element to SaleGoodsModel, so the list must hold only that type.
     */
    final List cartGoods;
    final SmShoppingCartDetilsActivity activity;

    OrderSubmitCallback(SmShoppingCartDetilsActivity activity, List cartGoods) {
        this.activity = activity;
        this.cartGoods = cartGoods;
    }

    @Override
    public void onFailure(Throwable reason, Object error) {
        handleSubmitFailure(reason, (SmOrderSubmitGoodsResponse) error);
    }

    @Override
    public void onSuccess(Object response) {
        handleSubmitResponse((SmOrderSubmitGoodsResponse) response);
    }

    public void handleSubmitResponse(SmOrderSubmitGoodsResponse response) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        // For each returned order goods, the first cart goods with an equal goods id supplies its
        // cart id and the inner loop stops; order goods without a match are not touched. Example:
        // with ogs [A, B] and cart [B, A], A takes the second cart entry's cart id and B takes the
        // first's. equals is called on the order goods id, so that id must not be null.
        for (int index = 0; index < response.info.ogs.size(); ++index) {
            for (int i = 0; i < cartGoods.size(); ++i) {
                if (response.info.ogs.get(index).getGoodsId().equals(((SaleGoodsModel) cartGoods.get(i)).getGoodsId())) {
                    response.info.ogs.get(index).setCartId(((SaleGoodsModel) cartGoods.get(i)).getCartId());
                    break;
                }
            }
        }
        List cartList = new ArrayList();
        final Iterator iterator = cartGoods.iterator();
        // Cart ids are collected in cartGoods order. Once the iterator runs out, the Bundle is
        // built and the method returns; an empty cartGoods reaches that exit at once with an empty
        // id list.
        do {
            if (!iterator.hasNext()) {
                final Bundle bundle = new Bundle();
                // Both lists are cast to Serializable, which throws ClassCastException if the list
                // in ogs is not serializable; cartList is an ArrayList and passes.
                bundle.putSerializable("order_list", (Serializable) response.info.ogs);
                bundle.putSerializable("shop_list_cart", (Serializable) cartList);
                bundle.putSerializable("order_act_info", response.info);
                Intent intent = new Intent(activity, OrderSubmitActivity.class);
                intent.putExtras(bundle);
                // The order screen opens only while NeStateBroadCastReceiver.connected is true.
                // Otherwise the method returns with the loading dialog dismissed and no screen
                // change.
                if (NeStateBroadCastReceiver.connected) {
                    activity.startActivity(intent);
                }
                return;
            }
            SaleGoodsModel foods = (SaleGoodsModel) iterator.next();
            cartList.add(foods.getCartId());
        } while (true);
    }

    @Override
    public void onFailure(Throwable commonHttpError) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        ToastUtils.showToast(commonHttpError.getMessage());
    }

    public void handleSubmitFailure(Throwable reason, SmOrderSubmitGoodsResponse error) {

    }
}

/*
 * Receives the reply to one row's cart quantity change. On success (arg1 0) it stores the returned
 * price and the new count, shows the text, pushes a one-entry list to CartManager, refreshes the
 * adapter and shows a success toast. Any other arg1 shows obj's text as a toast.
 */
package com.dorratro.view.adapter;

import android.os.Handler;
import android.os.Message;

import com.dorratro.request.model.SmGoodsDetilsModel;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.cart.CartManager;

import java.util.ArrayList;
import java.util.List;

class CartUpdateHandler extends Handler {
    final CartGoodsController owner;
    final String quantityText;
    final int quantity;

    CartUpdateHandler(CartGoodsController controller, String num, int n) {
        super();
        owner = controller;
        quantityText = num;
        quantity = n;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            float p = (Float) msg.obj;
            owner.goods.setShopPrice("" + p);
            owner.quantityText.setText(quantityText);
            owner.goods.setGoodsNumber(quantity);
            List<SmGoodsDetilsModel> detailsList = new ArrayList<SmGoodsDetilsModel>();
            SmGoodsDetilsModel details = new SmGoodsDetilsModel();
            // The id string is parsed as an int, so a non-numeric id throws here.
            details.setGoodsId(Integer.parseInt(owner.goods.getGoodsId()));
            details.setCartNum(owner.goods.getGoodsNumber());
            // The remind value is set to -1. SupplyGoodsAdapter.refreshFromCart copies a remind
            // value only when it is above -1.
            details.setGoodsRemind(-1);
            // The entry's goods number field is filled with the stock, not with the cart count.
            details.setGoodsNumber(owner.goods.getGoodsStock());
            detailsList.add(details);
            CartManager.getInstance().setCartGoods(detailsList);
            owner.owner.notifyCartChanged(100);
            ToastUtils.showToast("操作成功");
        } else {
            ToastUtils.showToast(msg.obj.toString());
        }
        super.handleMessage(msg);
    }
}

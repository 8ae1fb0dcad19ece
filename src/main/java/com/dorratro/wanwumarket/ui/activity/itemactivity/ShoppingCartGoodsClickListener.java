/*
 * Opens the goods detail screen for a history item. The clicked view's tag must hold the item
 * position as an Integer. That position selects the goods from historyAdapter, and the goods ID is
 * passed on as a string.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.request.model.SmGoodsModel;

class ShoppingCartGoodsClickListener implements View.OnClickListener {
    final ShoppingCartActivity activity;

    ShoppingCartGoodsClickListener(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        SmGoodsModel smGoodsModel = this.activity.historyAdapter.getGoods(intValue);
        GoodsInfoActivity.launch(this.activity, "" + smGoodsModel.getGoodsId());
    }
}

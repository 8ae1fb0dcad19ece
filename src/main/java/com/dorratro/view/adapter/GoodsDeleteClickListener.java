/*
 * Opens the goods detail page for the row's goods id; getItemView attaches it to the view that
 * shows the goods image.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.infomodel.SaleGoodsModel;

class GoodsDeleteClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    final SaleGoodsModel goods;

    GoodsDeleteClickListener(ShoppingCartAdapter adapter, SaleGoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        adapter.openGoodsInfo(goods.getGoodsId());
    }
}

/*
 * Opens the goods detail page for the row's goods id through the adapter; getItemView attaches it
 * to the layout stored as reduceView.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.infomodel.SaleGoodsModel;

class GoodsImageClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    final SaleGoodsModel goods;

    GoodsImageClickListener(ShoppingCartAdapter adapter, SaleGoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        adapter.openGoodsInfo(goods.getGoodsId());

    }
}

/*
 * Opens the goods detail page when the row's name-and-tag area is tapped, but only for goods that
 * have nonzero stock and are on sale; for any other goods it shows an out-of-stock toast instead.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.tools.ToastUtils;

class GoodsLayoutClickListener implements View.OnClickListener {
    final SupplierCartAdapter adapter;
    final SaleGoodsModel goods;

    GoodsLayoutClickListener(SupplierCartAdapter adapter, SaleGoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        if (goods.getGoodsStock() != 0 && goods.isOnSale()) {
            adapter.openGoodsDetail(goods.getGoodsId());
        } else {
            ToastUtils.showToast("商品无货，无法购买");
        }
    }
}

/*
 * Opens the supplier goods activity for the clicked goods row, passing the goods' provider id as a
 * string and its goods id, with the other arguments null.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;

class GoodsClickListener implements View.OnClickListener {
    final ProviderListAdapter adapter;
    final GoodsItem item;

    GoodsClickListener(ProviderListAdapter adapter, GoodsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        SmSupplierGoodsActivity.start(adapter.context, "" + item.getGoods().getProviderId(), null, null,
                item.getGoods().getGoodsId(), null);
    }
}

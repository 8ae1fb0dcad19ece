/*
 * Click listener that reads the clicked view's tag as an OrderGoodsModel and hands it to the
 * adapter's actionListener.onGoodsClick. The tag must be an OrderGoodsModel or null.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.request.model.OrderGoodsModel;

class OrderGoodsActionListener implements View.OnClickListener {
    OrderGoodsActionListener(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        OrderGoodsModel goods = (OrderGoodsModel) view.getTag();
        adapter.actionListener.onGoodsClick(goods);
    }

    final OrderDetailAdapter adapter;
}

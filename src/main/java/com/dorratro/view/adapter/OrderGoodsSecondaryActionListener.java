/*
 * Click listener that casts the clicked view's tag to OrderGoodsModel and passes it to
 * onGoodsSecondaryClick. Any other non-null tag makes the cast throw.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.request.model.OrderGoodsModel;

class OrderGoodsSecondaryActionListener implements View.OnClickListener {
    OrderGoodsSecondaryActionListener(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        OrderGoodsModel goods = (OrderGoodsModel) view.getTag();
        adapter.actionListener.onGoodsSecondaryClick(goods);
    }

    final OrderDetailAdapter adapter;
}

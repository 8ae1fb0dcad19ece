/*
 * Click listener that starts RefundDetailActivity from the adapter's context with only its goods
 * in the bundle. No pay way or status check is made, so every click opens the same screen for the
 * same goods.
 */
package com.dorratro.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RefundDetailActivity;

class RefundDetailViewListener implements View.OnClickListener {
    RefundDetailViewListener(OrderDetailAdapter adapter, OrderGoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("boundle_key_for_order_detail", goods);
        Intent intent = new Intent(adapter.context, RefundDetailActivity.class);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }

    final OrderDetailAdapter adapter;
    final OrderGoodsModel goods;
}

/*
 * Click listener that opens RefundDetailActivity for its goods, passed as a serializable extra in
 * a bundle. Unlike the pay-after variants, it never adds the KEY_IS_PAY_AFTER flag, whatever the
 * pay way or status.
 */
package com.dorratro.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RefundDetailActivity;

class RefundDetailLinkListener implements View.OnClickListener {
    RefundDetailLinkListener(OrderDetailAdapter adapter, OrderGoodsModel goods) {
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

/*
 * Click listener on a refund status label in OrderExpandableAdapter that opens
 * RefundDetailActivity for the goods, using the adapter's context.
 */
package com.dorratro.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RefundDetailActivity;

class RefundPayAfterListener implements View.OnClickListener {
    /**
     * payWay is the group order's value copied at bind time, so a later change to the order
     * reaches this listener only after the row is rebound.
     */
    RefundPayAfterListener(OrderExpandableAdapter adapter, OrderGoodsModel goods, int payWay) {
        this.adapter = adapter;
        this.goods = goods;
        this.payWay = payWay;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("boundle_key_for_order_detail", goods);
        Intent intent = new Intent(adapter.context, RefundDetailActivity.class);
        // The flag is added only for pay way 2 with goods providerStatus 2. Any other pair leaves
        // the extra absent.
        if (payWay == 2 && goods.providerStatus == 2) {
            intent.putExtra("KEY_IS_PAY_AFTER", true);
        }
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }

    final int payWay;
    final OrderGoodsModel goods;
    final OrderExpandableAdapter adapter;
}

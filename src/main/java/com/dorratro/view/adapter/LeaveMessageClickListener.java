/*
 * Click listener that calls LeaveMessageDetailsActivity.launch with the adapter's order ids, shop
 * logo and order number.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.wanwumarket.ui.activity.itemactivity.LeaveMessageDetailsActivity;

class LeaveMessageClickListener implements View.OnClickListener {
    LeaveMessageClickListener(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // String concatenation turns the numeric ids into text. The company name comes from the
        // first goods entry, so the order needs at least one.
        LeaveMessageDetailsActivity.launch(adapter.context,
                adapter.order.providerId + "",
                adapter.order.orderId + "",
                adapter.order.shoplogo,
                adapter.order.orderSn,
                adapter.order.orderGoodses.get(0).providerCompanyName);
    }

    final OrderDetailAdapter adapter;
}

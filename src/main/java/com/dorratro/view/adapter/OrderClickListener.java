/*
 * Click listener that passes the adapter's whole order to actionListener.onOrderClick, whichever
 * view was clicked.
 */
package com.dorratro.view.adapter;

import android.view.View;

class OrderClickListener implements View.OnClickListener {
    OrderClickListener(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.actionListener.onOrderClick(adapter.order);
    }

    final OrderDetailAdapter adapter;
}

/*
 * Caches the shop name and pay status views of an order header row.
 */
package com.dorratro.view.adapter;

import android.widget.TextView;

class HeaderViewHolder {
    final OrderSubmitAdapter adapter;
    TextView shopNameView;
    TextView payStatusView;

    HeaderViewHolder(OrderSubmitAdapter adapter) {
        this.adapter = adapter;
    }
}

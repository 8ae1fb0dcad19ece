/*
 * Holds one goods row's views in OrderExpandableAdapter. It is created once per inflated view and
 * kept as that view's tag.
 */
package com.dorratro.view.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class OrderItemHolder {
    OrderItemHolder(OrderExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleText;
    TextView priceText;
    TextView numberText;
    LinearLayout goodsTypeLayout;
    TextView refundStatusText;

    final OrderExpandableAdapter adapter;
}

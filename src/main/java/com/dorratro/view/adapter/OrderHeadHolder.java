/*
 * Holds the shop image, shop name and pay status views of an order header row.
 */
package com.dorratro.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OrderHeadHolder {
    OrderHeadHolder(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView shopImage;
    TextView shopNameText;
    TextView payStatusText;

    final OrderDetailAdapter adapter;
}

/*
 * Holds the views of one goods row in OrderDetailAdapter, including its action, refund and express
 * areas, so a recycled row is rebound without new lookups.
 */
package com.dorratro.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class OrderGoodsHolder {
    OrderGoodsHolder(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout goodsLayout;
    ImageView goodsImage;
    TextView titleText;
    TextView countText;
    TextView priceText;
    TextView statusText;
    LinearLayout actionLayout;
    LinearLayout refundLayout;
    LinearLayout expressLayout;
    TextView expressText;

    final OrderDetailAdapter adapter;
}

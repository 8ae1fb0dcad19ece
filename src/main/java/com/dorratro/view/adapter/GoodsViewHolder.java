/*
 * Caches the views of one goods row in OrderSubmitAdapter, so a recycled view is rebound without
 * new findViewById lookups.
 */
package com.dorratro.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class GoodsViewHolder {
    final OrderSubmitAdapter adapter;
    LinearLayout contentLayout;
    LinearLayout itemLayout;
    ImageView goodsImage;
    TextView titleView;//title
    TextView priceView;
    TextView numberView;
    TextView returnButton;
    LinearLayout typeLayout;

    GoodsViewHolder(OrderSubmitAdapter adapter) {
        this.adapter = adapter;
    }

}

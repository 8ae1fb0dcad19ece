/*
 * Holds two layouts and three text views of one ExpressInfoAdapter row, so the row's views are
 * looked up once and then reused.
 */
package com.dorratro.view.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class SelectableGoodsHolder {
    final ExpressInfoAdapter owner;
    LinearLayout leftLayout;
    LinearLayout rightLayout;
    TextView titleView;
    TextView subtitleView;
    TextView priceView;

    SelectableGoodsHolder(ExpressInfoAdapter owner) {
        this.owner = owner;
    }
}

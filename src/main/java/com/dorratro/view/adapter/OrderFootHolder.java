/*
 * Holds one order footer's views so OrderExpandableAdapter can rebind a recycled footer without
 * new lookups. The five action views are plain Views.
 */
package com.dorratro.view.adapter;

import android.view.View;
import android.widget.TextView;

class OrderFootHolder {
    OrderFootHolder(OrderExpandableAdapter adapter) {
        this.adapter = adapter;
    }

    TextView expandText;
    TextView goodsCountText;
    TextView payTitleText;
    TextView payPriceText;
    View actionLayout;
    View cancelButton;
    View submitButton;
    View noticeButton;
    View buyAgainButton;

    final OrderExpandableAdapter adapter;
}

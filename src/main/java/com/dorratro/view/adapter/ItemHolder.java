/*
 * Holds a title text view and a container layout together with the ExpressCompanyAdapter that owns
 * them.
 */
package com.dorratro.view.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ItemHolder {
    final ExpressCompanyAdapter owner;
    TextView titleView;
    LinearLayout container;

    ItemHolder(ExpressCompanyAdapter owner) {
        this.owner = owner;
    }
}

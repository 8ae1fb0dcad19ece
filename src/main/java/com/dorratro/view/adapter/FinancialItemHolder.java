/*
 * Holds the three text views of one transaction row so FinancialDetailAdapter.getView can reuse
 * them without new lookups.
 */
package com.dorratro.view.adapter;

import android.widget.TextView;

final class FinancialItemHolder {
    TextView typeView;
    TextView moneyView;
    TextView timeView;
    final FinancialDetailAdapter owner;

    FinancialItemHolder(FinancialDetailAdapter owner) {
        this.owner = owner;
    }
}

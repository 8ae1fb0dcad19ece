/*
 * Rebuilds the history grid through refreshHistoryGrid each time the observed adapter reports a
 * data change, after the base onChanged has run.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.database.DataSetObserver;

class ShoppingCartDataObserver extends DataSetObserver {
    final ShoppingCartActivity activity;

    ShoppingCartDataObserver(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    public void onChanged() {
        super.onChanged();
        this.activity.refreshHistoryGrid();
    }
}

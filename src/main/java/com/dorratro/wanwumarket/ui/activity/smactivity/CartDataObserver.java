/*
 * Observes data set changes for the cart activity; onChanged only defers to the base
 * DataSetObserver, so a change triggers no cart-specific work.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.database.DataSetObserver;

class CartDataObserver extends DataSetObserver {

    final SmShoppingCartDetilsActivity activity;

    CartDataObserver(SmShoppingCartDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        super.onChanged();
    }
}

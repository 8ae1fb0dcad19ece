/*
 * Handles the clearing button of a provider footer by calling refresh on the CartSummaryBar bound
 * to that footer view.
 */
package com.dorratro.view.adapter;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    final CartSummaryBar footer;

    FooterClickListener(ShoppingCartAdapter adapter, CartSummaryBar footer) {
        this.adapter = adapter;
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
        footer.refresh();
    }
}

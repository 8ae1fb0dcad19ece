/*
 * Click listener that SupplierListAdapter installs on a supplier row's activity-number container
 * on every getSupplierView call.
 */
package com.dorratro.view.adapter;

import android.view.View;

class ProviderIconClickListener implements View.OnClickListener {
    final SupplierListAdapter adapter;

    ProviderIconClickListener(SupplierListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}

/*
 * Opens the supplier's goods screen when a supplier row is clicked, using the adapter's context,
 * the provider id as a string and the provider name, with null and -1 for the remaining arguments.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.request.model.SmSuppliersModel;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;

class HomeSupplierClickListener implements View.OnClickListener {

    final SupplierAdapter owner;
    final SmSuppliersModel supplier;

    HomeSupplierClickListener(SupplierAdapter owner, SmSuppliersModel supplier) {
        this.owner = owner;
        this.supplier = supplier;
    }

    @Override
    public void onClick(View v) {
        SmSupplierGoodsActivity.start(owner.context, "" + supplier.getProviderId(), supplier.getProviderName(), null, -1, null);
    }
}

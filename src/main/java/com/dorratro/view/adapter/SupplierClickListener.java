/*
 * Opens the supplier goods screen for a row's supplier when the row is tapped. It passes the
 * provider id as a string, the provider name, null and -1 for the next two arguments, and the
 * adapter's source tag.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.request.model.SmSuppliersModel;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;

class SupplierClickListener implements View.OnClickListener {
    final SupplierListAdapter adapter;
    final SmSuppliersModel supplier;

    SupplierClickListener(SupplierListAdapter adapter, SmSuppliersModel supplier) {
        this.adapter = adapter;
        this.supplier = supplier;
    }

    @Override
    public void onClick(View v) {
        SmSupplierGoodsActivity.start(adapter.context, "" + supplier.getProviderId(),
                supplier.getProviderName(),
                null, -1, adapter.sourceTag);
    }
}

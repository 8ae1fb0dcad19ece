/*
 * Opens the supplier goods activity for one provider row, passing the provider id as a string and
 * the provider name.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.infomodel.V3ProviderModel;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;

class ProviderClickListener implements View.OnClickListener {
    final ProviderListAdapter adapter;

    final V3ProviderModel provider;

    ProviderClickListener(ProviderListAdapter adapter, V3ProviderModel provider) {
        this.adapter = adapter;
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {
        // Passes -1 where GoodsClickListener passes a goods id.
        SmSupplierGoodsActivity.start(adapter.context, "" + this.provider.getProviderId(), this.provider.getProviderName(), null, -1, null);
    }
}

/*
 * Opens a provider's link when its row is tapped, passing the company name and the skip URL to
 * UriRouter. The adapter's edit mode is read at click time rather than when the listener is
 * created, so taps do nothing while the list is in edit mode.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.request.model.SmProviderModel;
import com.dorratro.wanwumarket.UriRouter;

class ProviderLinkClickListener implements View.OnClickListener {

    final SmProviderListAdapter adapter;
    final SmProviderModel provider;

    ProviderLinkClickListener(SmProviderListAdapter listAdapter,
            SmProviderModel providerModel) {
        adapter = listAdapter;
        provider = providerModel;
    }

    @Override
    public void onClick(View arg0) {
        if (!adapter.editMode) {
            UriRouter.handleUriString(adapter.context,
                    provider.getCompanyName(), provider.getSkipUrl());
        }
    }

}

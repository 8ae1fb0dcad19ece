/*
 * Passes a tap on a supplier row's select button to that row holder's toggleSelected.
 */
package com.dorratro.view.adapter;

import android.view.View;

class ProviderSelectClickListener implements View.OnClickListener {
    final ProviderItemHolder holder;

    ProviderSelectClickListener(ProviderItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.toggleSelected();
    }
}

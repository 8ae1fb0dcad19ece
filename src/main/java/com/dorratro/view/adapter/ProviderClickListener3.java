package com.dorratro.view.adapter;

import android.view.View;

/**
 * Forwards clicks on the select button to the holder's toggleSelected.
 */
class ProviderClickListener3 implements View.OnClickListener {
    final ProviderItemHolder holder;

    ProviderClickListener3(ProviderItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.toggleSelected();
    }
}

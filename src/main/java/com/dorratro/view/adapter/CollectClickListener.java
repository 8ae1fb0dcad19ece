/*
 * Handles clicks on a provider row's collect button: each click flips that row's selection through
 * its holder, which also updates the model and tells the edit listener.
 */
package com.dorratro.view.adapter;

import android.view.View;

class CollectClickListener implements View.OnClickListener {

    final SmProviderListAdapter adapter;
    final SmProviderViewHolder holder;

    CollectClickListener(SmProviderListAdapter listAdapter,
            SmProviderViewHolder viewHolder) {
        adapter = listAdapter;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        holder.toggleSelection();
    }

}

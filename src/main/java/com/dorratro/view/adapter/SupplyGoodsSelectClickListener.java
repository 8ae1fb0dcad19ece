/*
 * Forwards each tap to the bound GoodsItemBinder's toggleEditing, so the change applies to
 * whatever goods that binder holds at tap time.
 */
package com.dorratro.view.adapter;

import android.view.View;

/**
 * Toggles editing for the holder's bound goods.
 */
class SupplyGoodsSelectClickListener implements View.OnClickListener {
    final SupplyGoodsAdapter adapter;
    final GoodsItemBinder holder;

    SupplyGoodsSelectClickListener(SupplyGoodsAdapter adapter1, GoodsItemBinder holder1) {
        adapter = adapter1;
        holder = holder1;
    }

    @Override
    public void onClick(View view) {
        holder.toggleEditing();
    }
}

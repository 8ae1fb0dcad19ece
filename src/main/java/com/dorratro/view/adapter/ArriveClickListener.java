/*
 * Click handler for a goods row's arrive view; each click is passed straight to that row's binder
 * by calling requestArrive.
 */
package com.dorratro.view.adapter;

import android.view.View;

class ArriveClickListener implements View.OnClickListener {
    final SupplyGoodsAdapter adapter;
    final GoodsItemBinder holder;

    ArriveClickListener(SupplyGoodsAdapter adapter1, GoodsItemBinder holder1) {
        adapter = adapter1;
        holder = holder1;
    }

    @Override
    public void onClick(View view) {
        holder.requestArrive();
    }
}

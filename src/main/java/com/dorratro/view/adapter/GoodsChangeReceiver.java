/*
 * Broadcast receiver that SupplyGoodsAdapter registers for "goods_item_change_broadcast". On each
 * broadcast it re-syncs the adapter's goods from the cart, but only when the adapter holds at
 * least one goods.
 */
package com.dorratro.view.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GoodsChangeReceiver extends BroadcastReceiver {
    final SupplyGoodsAdapter adapter;

    GoodsChangeReceiver(SupplyGoodsAdapter adapter1) {
        super();
        adapter = adapter1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (adapter != null && adapter.goods != null && adapter.goods.size() > 0) {
            adapter.refreshFromCart();
        }
    }
}

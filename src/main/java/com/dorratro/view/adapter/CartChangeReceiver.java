/*
 * Broadcast receiver that GoodsListAdapter registers for its cart-change action; each broadcast
 * makes the adapter copy cart state from CartManager, and is skipped when the adapter's list is
 * null or empty.
 */
package com.dorratro.view.adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CartChangeReceiver extends BroadcastReceiver {
    final GoodsListAdapter owner;

    CartChangeReceiver(GoodsListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(owner != null && owner.goods != null && owner.goods.size() > 0) {
            owner.syncCartState();
        }
    }
}

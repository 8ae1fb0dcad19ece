package com.dorratro.view.defineview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * refreshes the shopping cart layout when a broadcast is received
 */
class ShoppingCartReceiver extends BroadcastReceiver {
    final ShoppingCartLayout cartLayout;

    ShoppingCartReceiver(ShoppingCartLayout layout) {
        cartLayout = layout;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's contents are ignored; every broadcast this is registered for just refreshes
        // the badge.
        cartLayout.refreshCartBadge();
    }
}

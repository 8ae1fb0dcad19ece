/*
 * Forwards every intent it receives to CartManager.onLoginBroadcast. The intent filter used at
 * registration, not this class, limits it to login broadcasts.
 */
package com.dorratro.wanwumarket.cart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginReceiver extends BroadcastReceiver
{
    final CartManager cart;

    LoginReceiver(CartManager cart)
    {
        super();
        this.cart = cart;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        cart.onLoginBroadcast();
    }
}

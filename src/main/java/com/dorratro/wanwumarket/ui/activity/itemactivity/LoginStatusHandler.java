/*
 * Updates the CartManager has-shop flag from a shop-list reply. With arg2 0 the flag is set true
 * only when msg.obj is a ShopInfoList holding at least one shop, and false otherwise; with any
 * other arg2 it is cleared, but only while a user is logged in.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;

import com.dorratro.api.LoginCtrl;
import com.dorratro.api.ShopInfoList;
import com.dorratro.wanwumarket.cart.CartManager;

class LoginStatusHandler implements Handler.Callback{
    final LoginDetilActivity activity;
    LoginStatusHandler(LoginDetilActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message msg) {
        CartManager cartManager = CartManager.getInstance();
        if(msg.arg2 == 0){
            if(msg.obj!=null &&((ShopInfoList) msg.obj).shops!= null && ((ShopInfoList) msg.obj).shops.size()!=0){
                cartManager.setHasShop(true);
            }else{
                cartManager.setHasShop(false);
            }
        }else{
            if(LoginCtrl.currentUser != null){
                cartManager.setHasShop(false);

            }
        }
        return false;
    }
}

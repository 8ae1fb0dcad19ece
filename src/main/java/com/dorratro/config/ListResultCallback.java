package com.dorratro.config;

import android.os.Handler;
import android.os.Message;

import com.dorratro.api.ShopInfoList;
import com.dorratro.wanwumarket.cart.CartManager;

/**
 * Sets the cart's has-shop flag from the result of the startup list load.
 */
class ListResultCallback implements Handler.Callback {
	final AppInitializer owner;

	ListResultCallback(final AppInitializer initializer) {
		owner = initializer;
	}

	@Override
	public boolean handleMessage(final Message message) {
		final CartManager cart = CartManager.getInstance();

		// arg2 0 with a non-empty shop list sets the flag to true. Any other arg2, a null obj, or
		// a null or empty list sets it to false. A non-null obj of another type throws
		// ClassCastException.
		if (message.arg2 == 0) {
			if ((message.obj == null)
					|| (((ShopInfoList) message.obj).shops == null)
					|| (((ShopInfoList) message.obj).shops.size() == 0)) {
				cart.setHasShop(false);
			} else {
				cart.setHasShop(true);
			}
		} else {
			cart.setHasShop(false);
		}
		return false;
	}
}

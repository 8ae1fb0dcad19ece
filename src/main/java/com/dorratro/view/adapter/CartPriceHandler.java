/*
 * Handler that, when arg1 is 0, stores the Float in obj as the goods' shop price. For any arg1 it
 * then asks the cart adapter to refresh with code 100.
 */
package com.dorratro.view.adapter;

import android.os.Handler;
import android.os.Message;

class CartPriceHandler extends Handler {
    final CartGoodsController owner;

    CartPriceHandler(CartGoodsController controller) {
        super();
        owner = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 0:
                // obj must be a Float whenever arg1 is 0, or the cast throws.
                float p = (Float) msg.obj;
                owner.goods.setShopPrice("" + p);
                break;
        }
        owner.owner.notifyCartChanged(100);
        super.handleMessage(msg);
    }
}

/*
 * Applies a price message to the editor's cart item, then redraws the cart and reloads its goods
 * list with the loading dialog shown.
 */
package com.dorratro.view.adapter;

import android.os.Handler;
import android.os.Message;

class PriceUpdateHandler extends Handler {

    final CartGoodsEditor editor;

    PriceUpdateHandler(CartGoodsEditor parent) {
        this.editor = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        // An arg1 of 0 carries a Float price in obj; any other arg1 skips the price change but
        // still redraws and reloads.
        switch (msg.arg1) {
            case 0:
                float price = (Float) msg.obj;
                editor.goodsModel.setShopPrice("" + price);
                break;
            default:
                break;
        }
        editor.cart.notifyChange(100);

        editor.cart.loadingDialog.show();
        editor.cart.cartSyncer.updateCartGoodsList(editor.cart.goodsList, editor.cart.loadHandler);
        super.handleMessage(msg);
    }

}

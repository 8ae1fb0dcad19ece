/*
 * Handles the buttons of the delete confirmation shown when a cart row's quantity becomes zero.
 */
package com.dorratro.view.adapter;

import android.content.DialogInterface;

class CartDeleteDialogListener implements DialogInterface.OnClickListener {
    final CartGoodsController owner;

    CartDeleteDialogListener(CartGoodsController controller) {
        owner = controller;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // -2 is DialogInterface.BUTTON_NEGATIVE, and cancelling resets the shown quantity to 1. -1
        // is BUTTON_POSITIVE: the goods is stored as the adapter's selected goods, and a delete
        // for its cart id is sent with the adapter's deleteHandler.
        switch (i) {
            case -2:
                owner.quantityText.setText(String.valueOf(1));
                break;
            case -1:
                owner.owner.selectedGoods = owner.goods;
                owner.owner.cartService.deleteCart(owner.goods.getCartId(), owner.owner.deleteHandler);
                break;
        }
    }
}

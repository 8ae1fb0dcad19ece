/*
 * Handles the buttons of the delete confirmation dialog; only the positive button acts, and every
 * other button does nothing.
 */
package com.dorratro.view.adapter;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;

    ConfirmDeleteListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // The goods is stored before the request so that DeleteResultCallback knows which
                // row to remove when the reply for this cart id arrives.
                parent.adapter.selectedGoods = parent.goods;
                parent.adapter.cartService.deleteCart(parent.goods.getCartId(), parent.adapter.deleteHandler);
                break;
            default:
                break;
        }
    }
}

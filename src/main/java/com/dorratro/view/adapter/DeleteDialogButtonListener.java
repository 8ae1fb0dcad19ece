/*
 * Acts on the delete confirmation dialog; only the positive button has an effect, asking the
 * server to delete the goods' cart id with the reply going to deleteHandler.
 */
package com.dorratro.view.adapter;

import android.content.DialogInterface;

class DeleteDialogButtonListener implements DialogInterface.OnClickListener {
    final GoodsDeleteConfirmListener listener;

    DeleteDialogButtonListener(GoodsDeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:

                // Set before the request so DeleteCartCallback knows which goods to remove when
                // the reply arrives.
                listener.adapter.pendingDeleteGoods = listener.goods;
                listener.adapter.cartSyncer.deleteCart(listener.goods.getCartId(), listener.adapter.deleteHandler);
                break;
            default:
                break;
        }
    }
}

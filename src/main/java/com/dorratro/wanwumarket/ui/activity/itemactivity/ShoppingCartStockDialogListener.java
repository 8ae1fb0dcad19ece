/*
 * Acts on the out-of-stock dialog for a settlement. The negative button (-2) reloads the cart. The
 * positive button (-1) submits only what is left after the unavailable goods are removed from the
 * settling list.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.DialogInterface;

import com.dorratro.tools.ToastUtils;

import java.util.List;

class ShoppingCartStockDialogListener implements DialogInterface.OnClickListener {
    final List unavailableGoods;
    final ShoppingCartSettleCallback owner;

    ShoppingCartStockDialogListener(ShoppingCartSettleCallback shoppingCartSettleCallback, List list) {
        this.owner = shoppingCartSettleCallback;
        this.unavailableGoods = list;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        List excludeCartItems;
        switch (i) {
            case -2:
                // Cancelled: reload the cart
                this.owner.activity.cartManager.getCartList(100, 1, this.owner.activity.refreshHandler);
                return;
            case -1:
                // Confirmed: order only the goods still in stock
                excludeCartItems = this.owner.activity.excludeCartItems(this.owner.cartList, this.unavailableGoods);
                // If removing the unavailable goods leaves nothing, a toast is shown and no order
                // is submitted. For example, a cart of 2 goods that are both out of stock gives an
                // empty list here.
                if (excludeCartItems == null || excludeCartItems.size() == 0) {
                    ToastUtils.showToast((CharSequence) "\u5168\u90e8\u5546\u54c1\u65e0\u8d27\uff0c\u65e0\u6cd5\u5b8c\u6210\u4e0b\u5355\uff01");
                    return;
                } else {
                    this.owner.activity.goToOrderSubmit(this.owner.activity.excludeCartItems(this.owner.cartList, this.unavailableGoods));
                    return;
                }
            default:
                return;
        }
    }
}

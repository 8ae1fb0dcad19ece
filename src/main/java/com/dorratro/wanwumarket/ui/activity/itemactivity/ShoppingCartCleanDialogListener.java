/*
 * Clears the whole cart through clearAllCart only when the dialog's positive button
 * (DialogInterface.BUTTON_POSITIVE, -1) is pressed. Any other button does nothing here.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.DialogInterface;

class ShoppingCartCleanDialogListener implements DialogInterface.OnClickListener {
    final ShoppingCartActivity activity;

    ShoppingCartCleanDialogListener(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        switch (i) {
            case -1:
                this.activity.clearAllCart();
                return;
            default:
                return;
        }
    }
}

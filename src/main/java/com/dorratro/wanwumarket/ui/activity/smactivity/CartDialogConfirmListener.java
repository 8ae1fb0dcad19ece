/*
 * Handles the clear-cart confirmation dialog. Only the positive button clears the cart through the
 * activity; any other button leaves the cart untouched.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.content.DialogInterface;

class CartDialogConfirmListener implements DialogInterface.OnClickListener {

    final SmShoppingCartDetilsActivity activity;

    CartDialogConfirmListener(SmShoppingCartDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                activity.clearCart();
                break;
        }
    }
}

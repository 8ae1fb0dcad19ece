/*
 * Applies a cart-goods list, delivered by message, to the cart detail screen. Only what 258 with
 * arg1 0 changes the screen: it sets the list, refreshes the bottom bar and the adapter, sets the
 * select-all box to whether every item is checked, enables or disables checkout, and recomputes
 * the total. The loading dialog is dismissed for every message, including ones that are ignored.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.dorratro.wanwumarket.R;

import java.util.List;

class ShoppingCartDetailsHandler implements Handler.Callback {
    final SmShoppingCartDetilsActivity activity;

    ShoppingCartDetailsHandler(SmShoppingCartDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // loadingDialog may not exist yet when a message arrives, so it is checked for null first.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.what) {
            case 258: {
                if (msg.arg1 == 0) {
                    // A raw List cast; the adapter receives whatever element type the sender put
                    // in obj.
                    final List responseModels = (List) msg.obj;
                    activity.cartAdapter.setGoodsList(responseModels);
                    activity.updateBottomBar();
                    // Skips the adapter refresh while the activity is finishing, though the list
                    // has already been replaced above.
                    if(!activity.isFinishing()){
                        activity.cartAdapter.refresh();
                    }

                    if (activity.allGoodsChecked()) {
                        activity.selectAllButton.setMChecked(true);
                    } else {
                        activity.selectAllButton.setMChecked(false);
                    }
                    // When canCheckout is false the button turns grey and stops taking clicks;
                    // otherwise it turns orange and takes clicks again.
                    if (!activity.canCheckout()) {
                        activity.clearingOrderButton.setBackgroundColor(activity.getResources().getColor(R.color.sm_bg_cannot_click));
                        activity.clearingOrderButton.setClickable(false);
                    } else {
                        activity.clearingOrderButton.setBackgroundColor(Color.parseColor("#f35f2c"));
                        activity.clearingOrderButton.setClickable(true);
                    }
                    // The total is computed last, after the new list is in the adapter.
                    activity.updateTotal();

                }
                break;
            }

            default:
                break;

        }
        // Returning false lets the Handler's own handleMessage also run.
        return false;
    }
}

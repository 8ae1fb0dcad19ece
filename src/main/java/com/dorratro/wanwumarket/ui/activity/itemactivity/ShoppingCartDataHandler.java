/*
 * Applies a loaded cart list to the cart screen. It dismisses the loading dialog whenever one
 * exists. For message 258 with arg1 0, it stores the list in the adapter, then refreshes the empty
 * state, the select-all box, the checkout button and the total, in that order. Any other message,
 * or 258 with a nonzero arg1, changes nothing but the dialog.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.dorratro.wanwumarket.R;

import java.util.List;

class ShoppingCartDataHandler implements Handler.Callback {
    final ShoppingCartActivity activity;

    ShoppingCartDataHandler(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    public boolean handleMessage(Message message) {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        switch (message.what) {
            case 258:
                List list;
                if (message.arg1 == 0) {
                    // message.obj must be a List, and it is set on the adapter before the checks
                    // below run.
                    list = (List) message.obj;
                    this.activity.cartAdapter.setGoodsList(list);
                    this.activity.updateEmptyState();
                    // The redraw is skipped while the activity is finishing. The rest still runs.
                    if (!this.activity.isFinishing()) {
                        this.activity.cartAdapter.notifyDataSetChanged();
                    }
                    // After each load the select-all box is set from isAllChecked, so it never
                    // keeps its state from before.
                    if (this.activity.isAllChecked()) {
                        this.activity.selectAllBtn.setMChecked(true);
                    } else {
                        this.activity.selectAllBtn.setMChecked(false);
                    }
                    // The checkout button is only clickable while something can be ordered
                    if (!this.activity.canCheckout()) {
                        this.activity.clearingOrderBtn.setBackgroundColor(this.activity.getResources().getColor(R.color.sm_page_gray));
                        this.activity.clearingOrderBtn.setClickable(false);
                    } else {
                        this.activity.clearingOrderBtn.setBackgroundColor(Color.parseColor("#f35f2c"));
                        this.activity.clearingOrderBtn.setClickable(true);
                    }
                    this.activity.updateTotal();
                    break;
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage also run.
        return false;
    }
}

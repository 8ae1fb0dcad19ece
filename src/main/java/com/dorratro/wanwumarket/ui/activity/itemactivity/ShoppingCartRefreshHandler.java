/*
 * Redraws the cart list on any message without reading its contents. It then sets the select-all
 * box from isAllChecked and recomputes the total, so both match the redrawn items.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;

class ShoppingCartRefreshHandler implements Handler.Callback {
    final ShoppingCartActivity activity;

    ShoppingCartRefreshHandler(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    public boolean handleMessage(Message message) {
        this.activity.cartAdapter.notifyDataSetChanged();
        if (this.activity.isAllChecked()) {
            this.activity.selectAllBtn.setMChecked(true);
        } else {
            this.activity.selectAllBtn.setMChecked(false);
        }
        this.activity.updateTotal();
        return false;
    }
}

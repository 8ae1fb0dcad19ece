/*
 * Keeps the cart summary in step with adapter events. what 100 syncs the select-all box with
 * isAllChecked and recomputes the total, and what 101 refreshes the empty state. Other codes are
 * ignored, and returning false lets the Handler's own handleMessage still run.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;

class ShoppingCartMessageHandler implements Handler.Callback {
    final ShoppingCartActivity activity;

    ShoppingCartMessageHandler(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 100:
                if (this.activity.isAllChecked()) {
                    this.activity.selectAllBtn.setMChecked(true);
                } else {
                    this.activity.selectAllBtn.setMChecked(false);
                }
                this.activity.updateTotal();
                break;
            case 101:
                this.activity.updateEmptyState();
                break;
        }
        return false;
    }
}

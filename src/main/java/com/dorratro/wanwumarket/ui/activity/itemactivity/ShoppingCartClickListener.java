/*
 * Routes clicks on the cart screen by view ID. Clean-all asks for confirmation through
 * showClearDialog, and the checkout button calls submitOrder. The go-to-supply link opens
 * MainActivity and closes the cart, and the back button finishes.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.view.View;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.MainActivity;

class ShoppingCartClickListener implements View.OnClickListener {
    final ShoppingCartActivity activity;

    ShoppingCartClickListener(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clean_all:
                this.activity.showClearDialog();
                return;
            case R.id.clearing_order_btn:
                this.activity.submitOrder();
                return;
            case R.id.shopping_cart_go_to_supply:
                Intent intent = new Intent(this.activity, MainActivity.class);
                this.activity.startActivity(intent);
                // Finishing after starting MainActivity removes the cart screen from the back
                // stack behind it.
                this.activity.finish();
                return;
            case R.id.shopping_cart_back_btn:
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}

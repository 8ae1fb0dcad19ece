/*
 * Routes clicks on the cart screen's buttons by view id: going to the main screen, going back,
 * clearing the cart through a dialog, checking out, or continuing to shop at the current provider.
 * Ids not listed fall through and do nothing.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.content.Intent;
import android.view.View;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.MainActivity;

class CartButtonClickListener implements View.OnClickListener {

    final SmShoppingCartDetilsActivity activity;

    CartButtonClickListener(SmShoppingCartDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_cart_go_to_supply:
                // The main screen is started before this activity finishes, so the cart screen is
                // not left on the back stack behind it.
                final Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            case R.id.shopping_cart_back_btn:
                activity.finish();
                break;
            case R.id.btn_clean_all:
                activity.showClearDialog();
                break;
            case R.id.clearing_order_btn:
                activity.checkout();
                break;
            case R.id.shopping_cart_continue_buy:
                // 继续选购
                SmSupplierGoodsActivity.start(activity, String.valueOf(activity.providerId), activity.providerName, null, -1, null);
                break;
        }
    }
}

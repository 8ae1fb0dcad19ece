/*
 * Routes clicks on the provider cart screen. The back button closes the screen. The go-to-supply
 * button opens MainActivity and then closes this screen, so it is not left underneath. Any other
 * view id is ignored.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.content.Intent;
import android.view.View;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.MainActivity;

class ShoppingCartProviderClickListener implements View.OnClickListener {
    final SmShoppingCartProviderActivity activity;

    ShoppingCartProviderClickListener(SmShoppingCartProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopping_cart_provider_back_btn: {
                activity.finish();
                break;
            }
            case R.id.shopping_cart_go_to_supply: {
                Intent intent = new Intent(activity, MainActivity.class);
                activity. startActivity(intent);
                activity.finish();
                break;
            }
            default:
                break;
        }
    }

}

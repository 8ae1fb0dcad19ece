/*
 * Click listener for ShopTabItemView: only a click on the btn_shopping_cart view opens
 * ShoppingCartActivity from the tab view's context, and clicks on views with any other id are
 * ignored.
 */
package com.dorratro.view.defineview;

import android.content.Intent;
import android.view.View;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ShoppingCartActivity;

/**
 * click listener
 */
class ShopTabItemClickListener implements View.OnClickListener {
    final ShopTabItemView tabView;

    ShopTabItemClickListener(ShopTabItemView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shopping_cart:
                final Intent intent = new Intent(tabView.context, ShoppingCartActivity.class);
                tabView.context.startActivity(intent);
                break;
        }
    }
}

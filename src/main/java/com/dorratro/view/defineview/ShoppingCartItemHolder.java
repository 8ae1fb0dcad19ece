/*
 * Holds the child views of one ShoppingCartLayout item, which bindViews looks up once so later
 * code can use them without repeated findViewById calls. The view fields stay null until bindViews
 * runs, and any id missing from the given item view leaves its field null.
 */
package com.dorratro.view.defineview;

import android.view.View;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;

/**
 * cached views of the shopping cart layout
 */
class ShoppingCartItemHolder {
    final ShoppingCartLayout cartLayout ;
    View itemView;
    View backgroundView;
    TextView priceText;
    TextView countText;
    View cartButton;
    View checkButton;

    ShoppingCartItemHolder(ShoppingCartLayout cartlayout){
        cartLayout = cartlayout ;
    }

    final void bindViews(View itemView) {
        this.itemView = itemView;
        backgroundView = this.itemView.findViewById(R.id.background_view);
        priceText = (TextView) this.itemView.findViewById(R.id.tv_price);
        countText = (TextView) this.itemView.findViewById(R.id.tv_count);
        cartButton = this.itemView.findViewById(R.id.btn_shopping_cart);
        checkButton = this.itemView.findViewById(R.id.btn_check);
    }
}

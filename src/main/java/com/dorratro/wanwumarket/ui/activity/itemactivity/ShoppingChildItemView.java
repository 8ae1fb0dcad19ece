/*
 * An empty LinearLayout subclass whose only constructor passes a null Context to its parent.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.widget.LinearLayout;

//购物车子商品视图
public class ShoppingChildItemView extends LinearLayout {

    protected ShoppingChildItemView() {
        super(null);
    }
}

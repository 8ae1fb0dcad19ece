/*
 * Handles a goods row's reduce button by passing the cart count minus one to applyCartNum with
 * mode 1.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.tools.LogUtil;

class SupplyGoodsReduceClickListener implements View.OnClickListener {
    final SupplyGoodsAdapter adapter;
    final GoodsItemBinder holder;

    SupplyGoodsReduceClickListener(SupplyGoodsAdapter adapter1, GoodsItemBinder holder1) {
        adapter = adapter1;
        holder = holder1;
    }

    @Override
    public void onClick(View view) {
        LogUtil.debug("ShoppingItemAdapter", "ShoppingItemAdapter change -->low");
        // No lower bound is applied here: a count of 0 yields "-1", which is passed to
        // applyCartNum as it is.
        int cartNum = holder.goods.getCartNum() - 1;
        holder.applyCartNum(String.valueOf(cartNum), 1);
    }
}

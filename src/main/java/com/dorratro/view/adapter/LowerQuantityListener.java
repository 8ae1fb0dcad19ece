/*
 * Lowers a cart row's quantity by one by calling the row controller's applyQuantity, which
 * receives the new count as a string.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.tools.LogUtil;

class LowerQuantityListener implements View.OnClickListener {
    final SupplierCartAdapter adapter;
    final CartGoodsController holder;

    LowerQuantityListener(SupplierCartAdapter adapter, CartGoodsController holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        LogUtil.debug("ShoppingItemAdapter", "ShoppingItemAdapter change -->low");
        if (holder.goods.isOnSale() && holder.goods.getGoodsStock() != 0) {
            // The count comes from the model, not from the text view: a goods number of 3 gives
            // "2". Only goods that are on sale and have nonzero stock react to the tap.
            int currentQuantity = holder.goods.getGoodsNumber() - 1;
            holder.applyQuantity(String.valueOf(currentQuantity));
        }
    }
}

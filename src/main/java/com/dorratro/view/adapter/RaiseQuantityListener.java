/*
 * Raises a cart row's quantity by one through the row controller's applyQuantity, never going past
 * the goods' stock.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;

class RaiseQuantityListener implements View.OnClickListener {
    final SupplierCartAdapter adapter;
    final CartGoodsController holder;

    RaiseQuantityListener(SupplierCartAdapter adapter, CartGoodsController holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.goods.isOnSale() && holder.goods.getGoodsStock() != 0) {
            LogUtil.debug("ShoppingItemAdapter", "ShoppingItemAdapter change -->add");
            int currentQuantity = 1 + holder.goods.getGoodsNumber();
            // With a stock of 5, a goods number of 4 applies "5", while a goods number of 5 would
            // give 6 and only shows the out-of-supply toast. Goods that are off sale or out of
            // stock ignore the tap.
            if (currentQuantity > holder.goods.getGoodsStock()) {
                ToastUtils.showToastRes(R.string.outof_supply);
            } else {
                holder.applyQuantity(String.valueOf(currentQuantity));
            }
        }
    }
}

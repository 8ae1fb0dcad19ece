/*
 * Flips every cart item's checked flag from the select-all box. A checked box becomes unchecked
 * and every item gets 0; otherwise the box becomes checked and every item gets 1. In both cases
 * the adapter is redrawn and the total recomputed.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.infomodel.SaleGoodsModel;

class ShoppingCartSelectAllListener implements View.OnClickListener {
    final ShoppingCartActivity activity;

    ShoppingCartSelectAllListener(ShoppingCartActivity shoppingCartActivity) {
        this.activity = shoppingCartActivity;
    }

    public void onClick(View view) {
        int i;
        // With an empty goods list no item changes, but the box still flips and the total is still
        // recomputed.
        if (this.activity.selectAllBtn.getChecked()) {
            this.activity.selectAllBtn.setMChecked(false);
            for (i = 0; i < this.activity.cartAdapter.getGoodsList().size(); i++) {
                for (int i2 = 0; i2 < this.activity.cartAdapter.getGoodsList().size(); i2++) {
                    ((SaleGoodsModel) this.activity.cartAdapter.getGoodsList().get(i2)).setIsChecked(0);
                }
            }
            this.activity.cartAdapter.notifyDataSetChanged();
        } else {
            this.activity.selectAllBtn.setMChecked(true);
            for (i = 0; i < this.activity.cartAdapter.getGoodsList().size(); i++) {
                ((SaleGoodsModel) this.activity.cartAdapter.getGoodsList().get(i)).setIsChecked(1);
            }
            this.activity.cartAdapter.notifyDataSetChanged();
        }
        this.activity.updateTotal();
    }
}

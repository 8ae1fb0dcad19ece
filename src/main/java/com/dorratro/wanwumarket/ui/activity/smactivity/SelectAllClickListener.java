/*
 * Toggles select-all for the cart list. Checking it marks goods that are in stock and on sale as
 * checked and unchecks the rest, while unchecking it clears every item. Both paths notify the
 * adapter and then recompute the total.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;

import com.dorratro.infomodel.SaleGoodsModel;

class SelectAllClickListener implements View.OnClickListener {

    final SmShoppingCartDetilsActivity activity;

    SelectAllClickListener(SmShoppingCartDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.selectAllButton.getChecked()) {
            activity.selectAllButton.setMChecked(true);
            for (int i = 0; i < activity.cartAdapter.getGoodsList().size(); i++) {
                // Stock is compared only with zero, so any nonzero stock, negative included,
                // counts as available when the item is also on sale.
                if (((SaleGoodsModel) activity.cartAdapter.getGoodsList().get(i)).getGoodsStock() != 0
                        && ((SaleGoodsModel) activity.cartAdapter.getGoodsList().get(i)).isOnSale()) {
                    ((SaleGoodsModel) activity.cartAdapter.getGoodsList().get(i)).setIsChecked(1);
                } else {
                    ((SaleGoodsModel) activity.cartAdapter.getGoodsList().get(i)).setIsChecked(0);
                }
            }
            activity.cartAdapter.notifyDataSetChanged();
        } else {
            activity.selectAllButton.setMChecked(false);
            for (int i = 0; i < activity.cartAdapter.getGoodsList().size(); i++) {
                // On this path every item is set to 0 regardless of its stock or sale state,
                // unlike the select path.
                for (int j = 0; j < activity.cartAdapter.getGoodsList().size(); j++) {
                    ((SaleGoodsModel) activity.cartAdapter.getGoodsList().get(j)).setIsChecked(0);
                }
            }
            activity.cartAdapter.notifyDataSetChanged();
        }
        // The total is recomputed on both paths after the check flags are written, so it reflects
        // the new selection.
        activity.updateTotal();
    }
}

/*
 * Toggles a cart row's checkbox and stores the result in the goods model as 1 or 0. Taps only work
 * when the goods has nonzero stock and is on sale; otherwise the button is made unclickable. Each
 * successful toggle reports 100 to the adapter's change listener.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.view.defineview.MImageView;

class CheckClickListener implements View.OnClickListener {
    final SupplierCartAdapter adapter;
    final SaleGoodsModel goods;

    CheckClickListener(SupplierCartAdapter adapter, SaleGoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        if (goods.getGoodsStock() != 0 && goods.isOnSale()) {
            ((MImageView) v).setClickable(true);
            if (((MImageView) v).getChecked()) {
                goods.setIsChecked(0);
                ((MImageView) v).setMChecked(false);
            } else {
                goods.setIsChecked(1);
                ((MImageView) v).setMChecked(true);
            }
            adapter.notifyCartChanged(100);
        } else {
            ((MImageView) v).setClickable(false);
        }

    }
}

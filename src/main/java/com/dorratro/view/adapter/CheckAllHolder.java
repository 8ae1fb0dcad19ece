/*
 * Sets a provider group's check-all box from its goods: it is checked only when no SaleGoodsModel
 * in the group has isChecked equal to 0.
 */
package com.dorratro.view.adapter;

import android.widget.TextView;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.view.defineview.MImageView;

class CheckAllHolder {
    MImageView checkBox;
    TextView titleText;
    TextView countText;
    CartData cartData;
    final ShoppingCartAdapter cart;

    CheckAllHolder(ShoppingCartAdapter cart) {
        this.cart = cart;
    }

    public void bind(CartData cartData) {
        this.cartData = cartData;
        if(isAllChecked()) {
            checkBox.setMChecked(true);
        } else {
            checkBox.setMChecked(false);
        }
    }

    /**
     * Entries that are not SaleGoodsModel are ignored, so a group with no goods items counts as
     * all checked.
     */
    private boolean isAllChecked() {
        for(Object g : cartData.goods) {
            if(g instanceof SaleGoodsModel) {
                if(((SaleGoodsModel) g).getIsChecked() == 0) return false;
            }
        }
        return true;
    }

}

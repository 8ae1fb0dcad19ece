/*
 * Handles the out-of-stock dialog's buttons. Confirm removes the listed items from the parent's
 * goods and submits what remains, or shows a toast when nothing remains. Cancel reloads the cart
 * list through the cart syncer, using the cart's change handler.
 */
package com.dorratro.view.adapter;

import android.content.DialogInterface;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.tools.ToastUtils;

import java.util.List;

class OutOfStockDialogListener implements DialogInterface.OnClickListener {
    final ConfirmOrderCallback parent;
    /**
     * Items the server reported as unavailable, not the goods being ordered.
     */
    final List goods;

    OutOfStockDialogListener(ConfirmOrderCallback parent, List goods) {
        this.parent = parent;
        this.goods = goods;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                // excludeGoods edits parent.goods in place, so the list passed on is the same
                // object that the confirm callback holds.
                List<SaleGoodsModel> confirmedGoods = parent.summary.excludeGoods(parent.goods, goods);
                if (confirmedGoods == null||confirmedGoods.size() == 0) {
                    ToastUtils.showToast("全部商品无货，无法完成下单！");
                } else {
                    confirmedGoods = parent.summary.excludeGoods(parent.goods, goods);
                    parent.summary.submitOrderGoods(confirmedGoods);
                }
                break;
            }

            case DialogInterface.BUTTON_NEGATIVE:
                parent.summary.cart.cartSyncer.getCartList(100, 1, parent.summary.cart.changeHandler);
                break;
        }
    }
}

/*
 * Shows a dialog asking whether to delete the row's goods, with cancel and confirm labels. Nothing
 * is removed here: DeleteDialogButtonListener reads this listener's adapter and goods when confirm
 * is pressed.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;

class GoodsDeleteConfirmListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    final SaleGoodsModel goods;

    GoodsDeleteConfirmListener(ShoppingCartAdapter adapter, SaleGoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        final InfoDialog customDialog = new InfoDialog(adapter.context);

        customDialog.setMessage("确定删除该商品吗？");
        customDialog.setCancelText("取消");
        customDialog.setConfirmText("确定");

        customDialog.setOnButtonClickListener(new DeleteDialogButtonListener(this));
        customDialog.show();
    }
}

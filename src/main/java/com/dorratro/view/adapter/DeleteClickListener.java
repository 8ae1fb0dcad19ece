/*
 * Asks for confirmation before a cart row is deleted, using a dialog with confirm and cancel
 * buttons.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;

class DeleteClickListener implements View.OnClickListener {
    final SupplierCartAdapter adapter;
    final SaleGoodsModel goods;

    DeleteClickListener(SupplierCartAdapter adapter, SaleGoodsModel goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        InfoDialog dialog = new InfoDialog(adapter.context);
        dialog.setMessage("确定删除该商品吗？");
        dialog.setCancelText("取消");
        dialog.setConfirmText("确定");
        // The button listener gets this listener, not the goods, so it can reach both the adapter
        // and the goods that were captured when the row was bound.
        dialog.setOnButtonClickListener(new ConfirmDeleteListener(this));
        dialog.show();
    }
}

/*
 * Opens a dialog for typing a new quantity for a cart row, but only for goods that are on sale and
 * have nonzero stock. The input asks for the numeric keyboard, and confirming hands its text to
 * QuantityDialogListener. The cancel button has no listener, so it only closes the dialog.
 */
package com.dorratro.view.adapter;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class QuantityEditListener implements View.OnClickListener {
    final SupplierCartAdapter adapter;
    final CartGoodsController holder;

    QuantityEditListener(SupplierCartAdapter adapter, CartGoodsController holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.goods.isOnSale() && holder.goods.getGoodsStock() != 0) {
            EditText inputEdit = new EditText(adapter.context);
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            new AlertDialog.Builder(adapter.context).setTitle("请输入数量")
                    .setView(inputEdit)
                    .setPositiveButton("确认", new QuantityDialogListener(this, inputEdit))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}

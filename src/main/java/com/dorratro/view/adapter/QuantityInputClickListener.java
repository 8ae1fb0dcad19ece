/*
 * Click handler on a goods row's cart count. It opens a dialog that asks for a quantity and has a
 * number-only EditText.
 */
package com.dorratro.view.adapter;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class QuantityInputClickListener implements View.OnClickListener {
    final SupplyGoodsAdapter adapter;
    final GoodsItemBinder holder;

    QuantityInputClickListener(SupplyGoodsAdapter adapter1, GoodsItemBinder holder1) {
        adapter = adapter1;
        holder = holder1;
    }

    @Override
    public void onClick(View view) {
        EditText editText = new EditText(adapter.context);
        // TYPE_CLASS_NUMBER brings up a numeric keyboard. The confirm button hands the text to
        // QuantityConfirmListener; cancel has no listener and only closes the dialog.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        (new AlertDialog.Builder(adapter.context)).setTitle("请输入数量").setView(editText).setPositiveButton("确认", new QuantityConfirmListener(this, editText)).setNegativeButton("取消", null).show();
    }
}

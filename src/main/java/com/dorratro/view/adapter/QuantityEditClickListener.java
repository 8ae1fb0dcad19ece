/*
 * Opens a dialog with a number-only text field when the row's quantity text is tapped; confirm
 * hands the field to QuantityInputDialogListener, and cancel just closes the dialog.
 */
package com.dorratro.view.adapter;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class QuantityEditClickListener implements View.OnClickListener {
    final ShoppingCartAdapter adapter;
    final CartGoodsEditor editor;

    QuantityEditClickListener(ShoppingCartAdapter adapter, CartGoodsEditor editor) {
        this.adapter = adapter;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        final EditText editText = new EditText(adapter.context);
        // TYPE_CLASS_NUMBER limits the keyboard to digits, but the field can still be empty when
        // confirm is pressed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(adapter.context).setTitle("请输入数量").setView(
                editText).setPositiveButton("确认", new QuantityInputDialogListener(this, editText)).setNegativeButton("取消",
                null).show();
    }
}

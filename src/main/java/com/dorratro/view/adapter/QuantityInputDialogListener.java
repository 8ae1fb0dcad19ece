/*
 * On confirm, passes the field's raw text to the row editor's changeQuantity. No parsing or stock
 * check happens here, unlike AddClickListener, so the text may be empty or exceed stock.
 */
package com.dorratro.view.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

class QuantityInputDialogListener implements DialogInterface.OnClickListener {
    final QuantityEditClickListener listener;
    final EditText text;

    QuantityInputDialogListener(QuantityEditClickListener listener, EditText text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String value = text.getText().toString();

        listener.editor.changeQuantity(value);
    }
}

/*
 * Positive-button handler for the quantity input dialog. It reads the typed text and passes it to
 * the row binder's applyCartNum with mode 0.
 */
package com.dorratro.view.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

class QuantityConfirmListener implements DialogInterface.OnClickListener {
    final QuantityInputClickListener owner;
    final EditText input;

    QuantityConfirmListener(QuantityInputClickListener adapter1, EditText editText) {
        owner = adapter1;
        input = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String s;
        // The text is read at click time, so it holds whatever was typed and may be empty.
        s = input.getText().toString();
        owner.holder.applyCartNum(s, 0);
    }
}

/*
 * Confirms the typed quantity: the input text goes unchanged, as a string, to the row controller's
 * applyQuantity, and no parsing or range check is done here.
 */
package com.dorratro.view.adapter;

import android.content.DialogInterface;
import android.widget.EditText;

class QuantityDialogListener implements DialogInterface.OnClickListener {
    final QuantityEditListener parent;
    final EditText input;

    QuantityDialogListener(QuantityEditListener parent, EditText input) {
        this.parent = parent;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String inputData = input.getText().toString();
        parent.holder.applyQuantity(inputData);
    }
}

/*
 * TextWatcher whose onTextChanged rewrites the watched EditText; the before and after callbacks do
 * nothing. Each setText fires onTextChanged again on the new text.
 */
package com.dorratro.tools;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Limits input to at most two decimal places and normalizes leading zeros and dots. */
final class DecimalTextWatcher implements TextWatcher {
    final EditText editText;

    DecimalTextWatcher(EditText view) {
        this.editText = view;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Digits after the dot are length - 1 - dot index. For example, "1.234" has 3, so it
        // becomes "1.23" with the cursor at the end.
        if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
            this.editText.setText(s);
            this.editText.setSelection(s.length());
        }
        // A lone "." becomes "0." with the cursor after the dot.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            this.editText.setText(s);
            this.editText.setSelection(2);
        }
        // A leading 0 followed by anything other than a dot, e.g. "05", is cut back to "0",
        // discarding the new digit.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            this.editText.setText(s.subSequence(0, 1));
            this.editText.setSelection(1);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

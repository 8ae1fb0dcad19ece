package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the card number error while a typed number is shorter than the 8 characters that
 * submitWithdrawal accepts; an empty field shows no error.
 */
class BankNumberTextWatcher implements TextWatcher {
    final AddWithDrawalsActivity activity;

    BankNumberTextWatcher(AddWithDrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0 && s.length() < 8) {
            activity.bankNumberError.setVisibility(View.VISIBLE);
        } else {
            activity.bankNumberError.setVisibility(View.GONE);
        }
    }
}

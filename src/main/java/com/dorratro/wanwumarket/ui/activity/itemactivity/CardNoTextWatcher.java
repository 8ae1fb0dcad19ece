/*
 * Watches the card number field of QuickPaymentChoiceBankCardActivity and recomputes the enabled
 * state of its nextButton after every edit.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the next button only while the card number field holds text.
 */
class CardNoTextWatcher implements TextWatcher {
    final QuickPaymentChoiceBankCardActivity activity;

    CardNoTextWatcher(QuickPaymentChoiceBankCardActivity activity) {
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
        // Trimming makes a field of only spaces count as empty, so such input keeps the button
        // disabled.
        activity.nextButton.setEnabled(s.toString().trim().length() > 0);
    }
}

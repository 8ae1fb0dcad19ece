package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shared by the app key, secret and shop name fields; every change re-checks the submit button.
 */
class EmpowerTextWatcher implements TextWatcher {
    final EmpowerWDActiviyty activity;

    EmpowerTextWatcher(EmpowerWDActiviyty activity) {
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
        activity.updateSubmitState();
    }
}

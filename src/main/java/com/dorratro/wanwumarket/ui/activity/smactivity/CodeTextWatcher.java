package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button of the invitation-code field while the field holds text and hides it
 * when the field is empty.
 */
class CodeTextWatcher implements TextWatcher {
    final SmAddInvitationCodeActivity activity;

    CodeTextWatcher(SmAddInvitationCodeActivity activity) {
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
        activity.clearButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
    }
}

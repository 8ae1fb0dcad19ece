package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches the login password field: the clear button shows only while the field holds text, and
 * typing hides the password error tip.
 */
class PasswordTextWatcher implements TextWatcher {
    final LoginDetilActivity activity;

    PasswordTextWatcher(LoginDetilActivity activity) {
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
        // 有内容时显示清空按钮
        activity.clearPasswordLayout.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        activity.passwordErrorTip.setVisibility(View.GONE);
    }
}

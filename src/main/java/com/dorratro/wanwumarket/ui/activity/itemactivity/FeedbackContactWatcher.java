package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dorratro.wanwumarket.R;

/**
 * Re-checks the confirm button after each change: it is enabled only while the feedback content,
 * the one required field, holds text. The contact may stay empty.
 */
class FeedbackContactWatcher implements TextWatcher {
    final FeedbackActivity activity;

    FeedbackContactWatcher(FeedbackActivity activity) {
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
        EditText content = (EditText) activity.findViewById(R.id.et_content);
        activity.findViewById(R.id.btn_confirm).setEnabled(!TextUtils.isEmpty(content.getText()));
    }
}

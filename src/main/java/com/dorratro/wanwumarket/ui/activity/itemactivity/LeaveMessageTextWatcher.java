/*
 * Watches the leave-message input: after each edit it restyles the submit button according to
 * whether the box has text, and cuts the text back to 200 characters.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;

class LeaveMessageTextWatcher implements TextWatcher{
    final LeaveMessageDetailsActivity activity;
    LeaveMessageTextWatcher(LeaveMessageDetailsActivity activity){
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
        // Non-empty text gives the button a solid background colour with white text; empty text
        // restores the drawable background and black text.
        if ( s.length()!= 0) {
            activity.headView.leave_message_submit.setBackgroundColor(Color.parseColor("#f35f2c"));
            activity.headView.leave_message_submit.setTextColor(Color.parseColor("#ffffff"));
        } else {
            activity.headView.leave_message_submit.setBackgroundDrawable((activity.getResources().getDrawable(R.drawable.shap_crile_no_back_save_message)));
            activity.headView.leave_message_submit.setTextColor(Color.parseColor("#000000"));
        }
        if(s.length() > 200){
            // Deleting inside afterTextChanged fires this watcher again; on that pass the length
            // is 200, so there is no second cut or toast. For example, pasting 250 characters
            // leaves the first 200.
            s.delete(200, s.length());
            ToastUtils.showToast("字数不能超过200");
        }
    }
}

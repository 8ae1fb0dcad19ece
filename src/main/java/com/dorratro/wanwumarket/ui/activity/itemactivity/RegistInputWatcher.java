/*
 * Watches the registration phone field and turns the send-code button on or off as the text
 * becomes a valid phone number. It acts only while isAgreed is false. The countdown sets isAgreed
 * true on each tick and false at its end, so typing during a countdown leaves the button's look
 * and isCounting unchanged.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorratro.wanwumarket.R;

class RegistInputWatcher implements TextWatcher {
    RegistInputWatcher(RegistDetilActivity activity) {
        this.activity = activity;
    }

    final RegistDetilActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!activity.isAgreed) {
            // 如果是手机号，改变验证码的显示使之可点击
            if (RegistDetilActivity.isValidPhone(s.toString())) {
                activity.isCounting = true;
                activity.sendCodeText.setBackgroundResource(R.drawable.shap_crile_no_back_green);
                activity.sendCodeText.setTextColor(activity.getResources().getColor(R.color.login_detil_login_btn_color));
            } else {
                // 不是手机号则将其归位
                activity.sendCodeText.setBackgroundResource(R.drawable.shape_crile_btn_e2e2e2_back);
                activity.sendCodeText.setTextColor(activity.getResources().getColor(R.color.yanzhengma_text));
                activity.isCounting = false;
            }
        }

    }
}

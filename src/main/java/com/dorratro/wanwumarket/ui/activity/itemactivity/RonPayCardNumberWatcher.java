package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorratro.wanwumarket.R;

/**
 * Watches the phone field (cardNumberEdit, sent as the phone number) and makes the send-code
 * button usable once it holds 11 characters. Left alone while a countdown is running.
 */
class RonPayCardNumberWatcher implements TextWatcher {
    final RonPayAcitivity activity;

    RonPayCardNumberWatcher(RonPayAcitivity activity) {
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
        // countdown rests at 60; lower values mean PayCodeCountdownTask is showing the countdown
        if (!activity.isSending && activity.countdown == 60) {
            // 如果是手机号，改变验证码的显示使之可点击
            if (s.length() == 11) {
                activity.isCounting = true;
                activity.sendCodeText.setBackgroundResource(R.drawable.shap_crile_green_outline_2px);
                activity.sendCodeText.setTextColor(activity.getResources().getColor(R.color.login_detil_login_btn_color));
            } else {
                // 不是手机号则将其归位
                activity.isCounting = false;
                activity.sendCodeText.setBackgroundResource(R.drawable.shape_crile_btn_e2e2e2_back);
                activity.sendCodeText.setTextColor(activity.getResources().getColor(R.color.yanzhengma_text));
            }
        }
    }
}

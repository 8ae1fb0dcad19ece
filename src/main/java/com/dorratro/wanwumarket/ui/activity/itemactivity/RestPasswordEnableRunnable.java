/*
 * Ends the reset password countdown on the UI thread. Setting isCounting true makes the send-code
 * click work again, and isSending false lets RestPasswordInputWatcher react to the phone field
 * again. The button then gets its green look and ready label back.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.wanwumarket.R;

class RestPasswordEnableRunnable implements Runnable {
    RestPasswordEnableRunnable(RestPasswordCountdownTask owner) {
        this.owner = owner;
    }

    final RestPasswordCountdownTask owner;


    @Override
    public void run() {
        owner.owner.activity.isCounting = true;
        owner.owner.activity.isSending = false;
        owner.owner.activity.sendCodeText.setBackgroundResource(R.drawable.shap_crile_no_back_green);
        owner.owner.activity.sendCodeText.setText(owner.owner.activity.getString(R.string.get_identifying));
        owner.owner.activity.sendCodeText.setTextColor(owner.owner.activity.getResources().getColor(R.color.login_detil_login_btn_color));
    }
}

/*
 * Restores the pay screen's send-code button after the countdown ends. Setting isCounting true
 * lets the click handler send again, and the green outline, text colour and label return to their
 * ready look.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.wanwumarket.R;

class PayCodeEnableRunnable implements Runnable {
    PayCodeEnableRunnable(PayCodeCountdownTask owner) {
        this.owner = owner;
    }

    final PayCodeCountdownTask owner;


    @Override
    public void run() {
        owner.owner.activity.isCounting = true;
        owner.owner.activity.sendCodeText.setBackgroundResource(R.drawable.shap_crile_green_outline_2px);
        owner.owner.activity.sendCodeText.setTextColor(owner.owner.activity.getResources().getColor(R.color.login_detil_login_btn_color));
        owner.owner.activity.sendCodeText.setText(owner.owner.activity.getString(R.string.get_identifying_code));
    }
}

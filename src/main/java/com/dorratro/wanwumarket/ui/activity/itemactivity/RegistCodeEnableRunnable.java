/*
 * Ends the registration countdown on the UI thread. Setting isCounting true lets the send-code
 * click go through again, and isAgreed false hands the button back to RegistInputWatcher's phone
 * check. The button then returns to its green ready look and label.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.wanwumarket.R;

class RegistCodeEnableRunnable implements Runnable {
    RegistCodeEnableRunnable(RegistCodeCountdownTask owner) {
        this.owner = owner;
    }

    final RegistCodeCountdownTask owner;


    @Override
    public void run() {
        owner.owner.activity.isCounting = true;
        owner.owner.activity.isAgreed = false;
        owner.owner.activity.sendCodeText.setBackgroundResource(R.drawable.shap_crile_no_back_green);
        owner.owner.activity.sendCodeText.setText(owner.owner.activity.getString(R.string.get_identifying));
        owner.owner.activity.sendCodeText.setTextColor(owner.owner.activity.getResources().getColor(R.color.login_detil_login_btn_color));
    }
}

/*
 * Runs on the UI thread for each countdown tick of the pay screen's code button. It writes the
 * remaining seconds followed by the send_later string, so a countdown of 59 shows 59 then that
 * text.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.wanwumarket.R;

class PayCodeCountRunnable implements Runnable {
    PayCodeCountRunnable(PayCodeCountdownTask owner) {
        this.owner = owner;
    }

    final PayCodeCountdownTask owner;


    @Override
    public void run() {
        owner.owner.activity.sendCodeText.setText(owner.owner.activity.countdown + owner.owner.activity.getString(R.string.send_later));
    }
}

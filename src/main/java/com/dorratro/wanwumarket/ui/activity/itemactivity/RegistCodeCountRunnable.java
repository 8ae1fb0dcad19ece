/*
 * Shows the registration screen's remaining wait on the code button each tick, on the UI thread.
 * It keeps isAgreed true so RegistInputWatcher leaves the button alone while counting.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.wanwumarket.R;

class RegistCodeCountRunnable implements Runnable {
    RegistCodeCountRunnable(RegistCodeCountdownTask owner) {
        this.owner = owner;
    }

    final RegistCodeCountdownTask owner;


    @Override
    public void run() {
        owner.owner.activity.isAgreed = true;
        owner.owner.activity.sendCodeText.setText(owner.owner.activity.countdownSeconds + owner.owner.activity.getString(R.string.send_later));
    }
}

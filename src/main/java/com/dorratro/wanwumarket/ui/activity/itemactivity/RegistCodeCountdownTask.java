/*
 * Lowers the registration code wait by one on each timer tick, off the UI thread. It hands the
 * label update or the final re-enable to the UI thread.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.tools.LogUtil;

import java.util.TimerTask;

class RegistCodeCountdownTask extends TimerTask {
    RegistCodeCountdownTask(RegistCodeHandler owner) {
        this.owner = owner;
    }

    final RegistCodeHandler owner;


    @Override
    public void run() {
        LogUtil.log("RegistDetilActivity", "RegistDetilActivity test--->");
        owner.activity.countdownSeconds = owner.activity.countdownSeconds - 1;
        if (owner.activity.countdownSeconds == 0) {
            owner.activity.runOnUiThread(new RegistCodeEnableRunnable(this));
            // Resetting to 60 before cancel gives the next send a fresh wait. Starting from 60,
            // the label shows 59 down to 1 over 59 ticks, and the sixtieth tick re-enables the
            // button.
            owner.activity.countdownSeconds = 60;
            cancel();
        } else {
            owner.activity.runOnUiThread(new RegistCodeCountRunnable(this));
        }

    }
}

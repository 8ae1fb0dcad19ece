/*
 * Counts down the pay screen's send-code wait once per timer tick. It lowers the activity's
 * countdown field off the UI thread, then posts either the label update or the button re-enable to
 * the UI thread.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.tools.LogUtil;

import java.util.TimerTask;

class PayCodeCountdownTask extends TimerTask {
    PayCodeCountdownTask(PayCodeHandler owner) {
        this.owner = owner;
    }

    final PayCodeHandler owner;


    @Override
    public void run() {
        LogUtil.log("RegistDetilActivity", "RegistDetilActivity test--->");
        owner.activity.countdown = owner.activity.countdown - 1;
        if (owner.activity.countdown == 0) {
            owner.activity.runOnUiThread(new PayCodeEnableRunnable(this));
            // At zero the counter goes back to 60 before the task cancels, so the next send starts
            // a full wait; for example, a value of 1 drops to 0 here and ends the task.
            owner.activity.countdown = 60;
            cancel();
        } else {
            owner.activity.runOnUiThread(new PayCodeCountRunnable(this));
        }

    }
}

/*
 * Lowers the reset password code wait by one on each timer tick, off the UI thread. At 0 it posts
 * the re-enable, puts countdown back to 60 for the next send and cancels itself; otherwise it
 * posts the label update.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.tools.LogUtil;

import java.util.TimerTask;

class RestPasswordCountdownTask extends TimerTask {
    RestPasswordCountdownTask(RestPasswordCodeHandler owner) {
        this.owner = owner;
    }

    final RestPasswordCodeHandler owner;


    @Override
    public void run() {
        LogUtil.log("RegistDetilActivity", "RegistDetilActivity test--->");
        owner.activity.countdown = owner.activity.countdown - 1;
        if (owner.activity.countdown == 0) {
            owner.activity.runOnUiThread(new RestPasswordEnableRunnable(
                    this));
            owner.activity.countdown = 60;
            cancel();
        } else {
            owner.activity.runOnUiThread(new RestPasswordCountRunnable(
                    this));
        }
    }
}

/*
 * Updates the reset password code button with the seconds left on each tick, on the UI thread. It
 * keeps isSending true so RestPasswordInputWatcher leaves the button alone while counting.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.wanwumarket.R;

class RestPasswordCountRunnable implements Runnable {
    RestPasswordCountRunnable(RestPasswordCountdownTask owner) {
        this.owner = owner;
    }

    final RestPasswordCountdownTask owner;


    @Override
    public void run() {
        owner.owner.activity.isSending = true;
        owner.owner.activity.sendCodeText.setText(owner.owner.activity.countdown + owner.owner.activity.getString(R.string.send_later));
    }
}

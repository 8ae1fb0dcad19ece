/*
 * Runs on the UI thread on each countdown tick. It sets sendCodeText to the remaining seconds
 * followed by the send_later string, for example 59 and then that text.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.wanwumarket.R;

class UpdateCountdownRunnable implements Runnable {
   final CountdownTask task;

   UpdateCountdownRunnable(CountdownTask countdownTask) {
      task = countdownTask;
   }

   @Override
   public void run() {
      task.handler.activity.sendCodeText.setText((new StringBuilder(String.valueOf(task.handler.activity.countdownSeconds))).append(task.handler.activity.getString(R.string.send_later)).toString());
   }
}

/*
 * Timer task that lowers the activity's countdownSeconds once per run. Because java.util.Timer
 * runs tasks off the main thread, every view change is posted through runOnUiThread.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.tools.LogUtil;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
   final RechargeHandlerCallback handler;

   CountdownTask(RechargeHandlerCallback rechargeHandlerCallback) {
      super();
      handler = rechargeHandlerCallback;
   }

   @Override
   public void run() {
      LogUtil.debug("RegistDetilActivity", (new StringBuilder("RegistDetilActivity test--->")).toString());
      // Example: starting from 60, the 60th run brings the count to 0, posts the re-enable
      // runnable and resets the count to 60 for the next send.
      handler.activity.countdownSeconds--;
      if (handler.activity.countdownSeconds == 0) {
         // Countdown finished: re-enable the button and reset the counter
         handler.activity.runOnUiThread(new EnableSendButtonRunnable(this));
         handler.activity.countdownSeconds = 60;
         // cancel stops only this task, so the shared timer can still schedule a fresh one.
         cancel();
      } else {
         handler.activity.runOnUiThread(new UpdateCountdownRunnable(this));
      }
   }
}

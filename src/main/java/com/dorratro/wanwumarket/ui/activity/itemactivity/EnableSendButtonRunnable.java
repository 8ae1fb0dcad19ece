/*
 * Runs on the UI thread when the countdown reaches zero. It sets isCounting to true and restores
 * sendCodeText's green background and text color, the same look RechargeTextWatcher gives it at 11
 * characters.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.wanwumarket.R;

class EnableSendButtonRunnable implements Runnable {
   final CountdownTask task;

   EnableSendButtonRunnable(CountdownTask countdownTask) {
      task = countdownTask;
   }

   @Override
   public void run() {
      task.handler.activity.isCounting = true;
      task.handler.activity.sendCodeText.setBackgroundResource(R.drawable.shap_crile_no_back_green);
      task.handler.activity.sendCodeText.setTextColor(task.handler.activity.getResources().getColor(R.color.login_detil_login_btn_color));
   }
}

/*
 * Shows a payment result on RechargeCountActivity from a Handler message, hiding the loading
 * layout in every branch. If arg1 is 0, a fixed success toast is shown and the screen closes. If
 * it is -1, a fixed failure toast is shown. Any other value shows obj's text.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RechargePayCallback implements Handler.Callback {
   final RechargeCountActivity activity;

   RechargePayCallback(RechargeCountActivity rechargeCountActivity) {
      activity = rechargeCountActivity;
   }

   @Override
   public boolean handleMessage(Message msg) {
      if (msg.arg1 == 0) {
         activity.loadingLayout.setVisibility(View.GONE);
         Toast.makeText(activity, (new StringBuilder("\u652f\u4ed8\u6210\u529f")).toString(), 0).show();
         activity.finish();
      } else
      if (msg.arg1 == -1) {
         activity.loadingLayout.setVisibility(View.GONE);
         Toast.makeText(activity, (new StringBuilder("\u652f\u4ed8\u5931\u8d25")).toString(), 0).show();
      } else {
         activity.loadingLayout.setVisibility(View.GONE);
         // For the other-value case obj must be non-null, since toString is called on it.
         Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
      }
      return false;
   }
}

/*
 * Reports the outcome of a submit request on OrderSubmitActivity. If arg1 is -1, the text carried
 * in obj is toasted; if it is 0, a fixed success toast is shown. Other values do nothing.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class SubmitHandlerCallback implements Handler.Callback {
   final OrderSubmitActivity activity;

   SubmitHandlerCallback(OrderSubmitActivity orderSubmitActivity) {
      activity = orderSubmitActivity;
   }

   @Override
   public boolean handleMessage(Message msg) {
      switch (msg.arg1) {
         case -1:
            int res = msg.arg2;
            // obj must be a String here, or the cast throws ClassCastException.
            String msgStr = (String)msg.obj;
            Toast.makeText(activity, msgStr, Toast.LENGTH_SHORT).show();
            break;

         case 0:
            Toast.makeText(activity, (new StringBuilder("\u7559\u8a00\u6210\u529f")).toString(), 0).show();
            break;
      }
      return false;
   }
}

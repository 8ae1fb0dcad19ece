/*
 * Shows a payment outcome on RechargeActivity from Handler messages. what 2 shows a fixed
 * check-result toast with obj appended. what 1 parses obj as a PayResult string and branches on
 * its status; other what values do nothing.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorratro.wanwupay.alipay.PayResult;

class PayResultHandlerCallback implements Handler.Callback {
   final RechargeActivity activity;

   PayResultHandlerCallback(RechargeActivity rechargeActivity) {
      activity = rechargeActivity;
   }

   @Override
   public boolean handleMessage(Message msg) {
      switch (msg.what) {
         case 2:
            Toast.makeText(activity, (new StringBuilder("\u68c0\u67e5\u7ed3\u679c\u4e3a\uff1a")).append(msg.obj).toString(), 0).show();
            break;

         case 1:
            // obj must be the raw result String here, and the status is read only after parse has
            // run on it.
            PayResult payResult = new PayResult((String)msg.obj);
            payResult.parse();
            String resultStatus = payResult.getResultStatus();
            // Status "9000" toasts and closes the activity, and "8000" toasts a different message
            // but keeps the activity open. Any other value, null included because TextUtils.equals
            // accepts null, falls through to the failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
               Toast.makeText(activity, (new StringBuilder("\u652f\u4ed8\u6210\u529f")).toString(), 0).show();
               activity.finish();
            } else
            if (TextUtils.equals(resultStatus, "8000"))
               Toast.makeText(activity, (new StringBuilder("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d")).toString(), 0).show();
            else
               Toast.makeText(activity, (new StringBuilder("\u652f\u4ed8\u5931\u8d25")).toString(), 0).show();
            break;
      }
      return false;
   }
}

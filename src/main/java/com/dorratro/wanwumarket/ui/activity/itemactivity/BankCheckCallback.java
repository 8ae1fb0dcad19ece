/*
 * Receives the bank card check result as a Handler message. If arg1 is 0, obj carries a BankModel
 * that is passed to goToRecharge; any other arg1 shows a fixed error toast.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.infomodel.BankModel;

class BankCheckCallback implements Handler.Callback {
   final QuickPaymentChoiceBankCardActivity activity;

   BankCheckCallback(QuickPaymentChoiceBankCardActivity choiceBankCardActivity) {
      activity = choiceBankCardActivity;
   }

   @Override
   public boolean handleMessage(Message msg) {
      switch (msg.arg1) {
         case 0:
            BankModel bankData = (BankModel)msg.obj;
            activity.goToRecharge(bankData);
            break;

         default:
            Toast.makeText(activity, (new StringBuilder("\u8bf7\u68c0\u67e5\u5361\u53f7\u548c\u7f51\u7edc\u8fde\u63a5")).toString(), 0).show();
            break;
      }
      // Returning false lets the Handler still run its own handleMessage after this callback.
      return false;
   }
}

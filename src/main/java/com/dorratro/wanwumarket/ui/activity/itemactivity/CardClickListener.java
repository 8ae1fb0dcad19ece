/*
 * Routes clicks on the bank card choice screen: the back image closes the activity and the next
 * button calls checkCardNo. Other view ids are ignored.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

class CardClickListener implements View.OnClickListener {
   final QuickPaymentChoiceBankCardActivity activity;

   CardClickListener(QuickPaymentChoiceBankCardActivity choiceBankCardActivity) {
      activity = choiceBankCardActivity;
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.quick_pay_choicebank_back_image:
            activity.finish();
            break;

         case R.id.next_btn:
            activity.checkCardNo();
            break;
      }
   }
}

/*
 * Handles clicks on the recharge screen: both back controls close it, and the recharge button
 * checks the amount and then starts the payment selected in paymentSelect. Choices 0 and 1 show
 * the loading layout and send a request through bankCardRequest with the user's id and the amount.
 * Both requests report back to wxPayHandler. Choice 2 opens RechargeCountActivity with the amount
 * in the recharge_money extra. Any other choice does nothing.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorratro.api.LoginCtrl;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwupay.wxpay.Constants;

class RechargeClickListener implements View.OnClickListener {
   final RechargeActivity activity;

   RechargeClickListener(RechargeActivity rechargeActivity) {
      activity = rechargeActivity;
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         default:
            break;

         case R.id.withdrawals_back_img:
            activity.finish();
            break;

         case R.id.withdrawals_back_text:
            activity.finish();
            break;

         case R.id.account_recharge:
            // An empty field shows the please-input toast and returns before parseFloat, which
            // would throw on empty text.
            if (activity.moneyEdit.getText().toString() == null || activity.moneyEdit.getText().toString().equals("")) {
               Toast.makeText(activity, activity.getString(R.string.plese_input_money), Toast.LENGTH_SHORT).show();
               return;
            }
            // Example: "0" or "0.00" parses to 0.0 and is refused with the error toast, while
            // "0.01" passes on to the payment choice.
            if (Float.parseFloat(activity.moneyEdit.getText().toString()) <= 0.0F) {
               Toast.makeText(activity, activity.getString(R.string.plese_input_money_error), Toast.LENGTH_SHORT).show();
               return;
            }
            switch (activity.paymentSelect.getSelectid()) {
               default:
                  return;

               case 0:
                  activity.loadingLayout.setVisibility(View.VISIBLE);
                  // The amount is sent as the typed text rather than the parsed float, so "10.5"
                  // reaches the request exactly as entered.
                  activity.bankCardRequest.submitPayOrder(String.valueOf(LoginCtrl.currentUser.getUserID()), activity.moneyEdit.getText().toString(), Constants.getPhoneIp(), activity.wxPayHandler);
                  return;

               case 1:
                  activity.loadingLayout.setVisibility(View.VISIBLE);
                  activity.bankCardRequest.recharge(String.valueOf(LoginCtrl.currentUser.getUserID()), activity.moneyEdit.getText().toString(), activity.wxPayHandler);
                  return;

               case 2:
                  // No request is sent for choice 2, so the loading layout stays hidden; the
                  // amount travels to the next screen as a string extra.
                  Intent intent = new Intent(activity, RechargeCountActivity.class);
                  intent.putExtra("recharge_money", activity.moneyEdit.getText().toString());
                  activity.startActivity(intent);
                  return;
            }
      }
   }
}

/*
 * Watches the field it is attached to in RechargeCountActivity. When the card number, name and id
 * card fields all hold text, it switches the send-code button between two looks. At exactly 11
 * characters the button is green and isCounting is true; otherwise it is grey and isCounting is
 * false.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.text.Editable;
import android.text.TextWatcher;

import com.dorratro.wanwumarket.R;

class RechargeTextWatcher implements TextWatcher {
   final RechargeCountActivity activity;

   RechargeTextWatcher(RechargeCountActivity rechargeCountActivity) {
      activity = rechargeCountActivity;
   }

   /**
    * If any of the three other fields is empty, neither branch runs and the button keeps its
    * current look and isCounting value, even at 11 characters.
    */
   @Override
   public void afterTextChanged(Editable s) {
      // Enable the send-code button once all fields are filled and the phone number has 11 digits
      if (activity.cardIdEdit.getText().toString() != null && !activity.cardIdEdit.getText().toString().equals("") && activity.nameEdit.getText().toString() != null && !activity.nameEdit.getText().toString().equals("") && activity.idCardEdit.getText().toString() != null && !activity.idCardEdit.getText().toString().equals(""))
         if (s.length() == 11) {
            // Example: typing the 11th character turns the button green, and deleting one
            // character turns it grey again; typing a 12th also turns it grey.
            activity.isCounting = true;
            activity.sendCodeText.setBackgroundResource(R.drawable.shap_crile_no_back_green);
            activity.sendCodeText.setTextColor(activity.getResources().getColor(R.color.login_detil_login_btn_color));
         } else {
            activity.isCounting = false;
            activity.sendCodeText.setBackgroundResource(R.drawable.shape_crile_btn_e2e2e2_back);
            activity.sendCodeText.setTextColor(activity.getResources().getColor(R.color.yanzhengma_text));
         }
   }

   /**
    * Only afterTextChanged acts; this callback and onTextChanged are empty because TextWatcher
    * requires all three.
    */
   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}

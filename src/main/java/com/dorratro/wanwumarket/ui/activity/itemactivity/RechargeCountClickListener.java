/*
 * Routes taps on the recharge screen by view id: both back controls close the activity, the
 * send-message text requests a verification code, and the submit button hands off to
 * submitRecharge.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.dorratro.api.LoginCtrl;
import com.dorratro.tools.DeviceInfo;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.R;

class RechargeCountClickListener implements View.OnClickListener {
   final RechargeCountActivity activity;

   RechargeCountClickListener(RechargeCountActivity rechargeCountActivity) {
      activity = rechargeCountActivity;
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         default:
            break;

         case R.id.ropay_back_text:
            activity.finish();
            break;

         case R.id.ropay_back_image:
            activity.finish();
            break;

         case R.id.recharge_send_message_text:
            // isCounting works as a one-shot gate: it is cleared before the request, so further
            // taps send nothing until something sets it true again.
            if (activity.isCounting) {
               activity.isCounting = false;
               String deviceId = ((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
               String ip = DeviceInfo.getLocalIpAddress();
               LogUtil.debug("RonpayActivity", "RonpayActivity money bankMoney");
               // rechargeMoney fills both amount arguments, the card, name, ID card and phone
               // texts go as typed, and the reply reaches countdownHandler.
               activity.rechargeRequest.sendIdentityPay(LoginCtrl.currentUser.getUserID(), activity.rechargeMoney, activity.rechargeMoney, activity.cardIdEdit.getText().toString(), activity.nameEdit.getText().toString(), activity.idCardEdit.getText().toString(), activity.phoneEdit.getText().toString(), deviceId, ip, activity.countdownHandler);
               return;
            }
            break;

         case R.id.recharge_pay_submit:
            activity.submitRecharge();
            break;
      }
   }
}

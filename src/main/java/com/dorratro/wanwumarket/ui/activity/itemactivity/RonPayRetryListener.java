/*
 * Requests a fresh pay code for the bank payment form when the retry control is clicked. It reads
 * the user, the amount, the trade number and the bank number, plus the typed name, ID card and
 * card number, from the pay activity. It adds the device ID and the local IP and hands everything
 * to paymentRequest.sendBankPay, with payHandler as the reply target.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.dorratro.api.LoginCtrl;
import com.dorratro.tools.DeviceInfo;
import com.dorratro.tools.LogUtil;

class RonPayRetryListener implements View.OnClickListener {
    final RonPayAcitivity activity;

    RonPayRetryListener(RonPayAcitivity rONPayActivity) {
        this.activity = rONPayActivity;
    }

    /**
     * A new pay code is requested only while isCounting is set and a user is logged in. Otherwise
     * the click does nothing. The result goes to payHandler, not orderHandler.
     */
    public void onClick(View view) {
        if (LoginCtrl.currentUser == null) {
            return;
        }
        if (this.activity.isCounting) {
            // Clearing isCounting before sending means a second click does nothing until something
            // sets the flag again.
            this.activity.isCounting = false;
            String deviceId = ((TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            String localIpAddress = DeviceInfo.getLocalIpAddress();
            // The money string is parsed to a float and run through the activity's decimalFormat,
            // and the raw string is also sent unchanged. A money value that is not a number makes
            // parseFloat throw here.
            String formattedMoney = this.activity.decimalFormat.format((double) Float.parseFloat(this.activity.intentModel.getMoney()));
            LogUtil.debug("RonpayActivity", "RonpayActivity money " + Float.parseFloat(this.activity.intentModel.getMoney()));
            this.activity.paymentRequest.sendBankPay(LoginCtrl.currentUser.getUserID(), formattedMoney, this.activity.intentModel.getMoney(), this.activity.intentModel.getOutTradeNo(), this.activity.bankNo, this.activity.nameEdit.getText().toString(), this.activity.idCardEdit.getText().toString(), this.activity.cardNumberEdit.getText().toString(), deviceId, localIpAddress, this.activity.payHandler);
        }
    }
}

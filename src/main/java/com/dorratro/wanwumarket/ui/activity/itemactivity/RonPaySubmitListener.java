/*
 * Handles the pay submit button in one of two modes, chosen by the activity's isSending flag. When
 * the flag is set, it sends a bank-money payment with a fixed amount string and uses sendHandler
 * as the reply target. Otherwise it checks the four form fields and submits a coded bank payment,
 * whose reply goes to orderHandler. Nothing happens unless a user is logged in.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;

import com.dorratro.api.LoginCtrl;
import com.dorratro.tools.DeviceInfo;
import com.dorratro.tools.ToastUtils;

class RonPaySubmitListener implements View.OnClickListener {
    final RonPayAcitivity activity;

    RonPaySubmitListener(RonPayAcitivity rONPayActivity) {
        this.activity = rONPayActivity;
    }

    public void onClick(View view) {
        if (LoginCtrl.currentUser == null) {
            return;
        }
        if (this.activity.isSending) {
            // This branch skips form checks and the loading dialog, and sends "0.00" as the
            // formatted amount next to the order's raw money.
            this.activity.paymentRequest.payByBankMoney(LoginCtrl.currentUser.getUserID(), "0.00", this.activity.intentModel.getMoney(), this.activity.intentModel.getOutTradeNo(), this.activity.sendHandler);
        } else if (this.activity.nameEdit.getText().toString() == null || this.activity.nameEdit.getText().toString().equals("") || this.activity.idCardEdit.getText().toString() == null || this.activity.idCardEdit.getText().toString().equals("") || this.activity.cardNumberEdit.getText().toString() == null || this.activity.cardNumberEdit.getText().toString().equals("") || this.activity.codeEdit.getText().toString() == null || this.activity.codeEdit.getText().toString().equals("")) {
            ToastUtils.showToast((CharSequence) "\u8bf7\u586b\u5199\u5b8c\u6574\u4fe1\u606f\uff01");
        } else {
            // The dialog is shown before the request, and nothing in this listener dismisses it.
            this.activity.loadingDialog.show();
            String deviceId = ((TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            String localIpAddress = DeviceInfo.getLocalIpAddress();
            String formattedMoney = this.activity.decimalFormat.format((double) Float.parseFloat(this.activity.intentModel.getMoney()));
            // Unlike the retry request, this call also passes the typed code.
            this.activity.paymentRequest.sendBankPayWithCode(LoginCtrl.currentUser.getUserID(), formattedMoney, this.activity.intentModel.getMoney(), this.activity.intentModel.getOutTradeNo(), this.activity.bankNo, this.activity.nameEdit.getText().toString(), this.activity.idCardEdit.getText().toString(), this.activity.cardNumberEdit.getText().toString(), deviceId, localIpAddress, this.activity.codeEdit.getText().toString(), this.activity.orderHandler);
        }
    }
}

/*
 * Handles the answer to the install prompt shown by PayResultHandler. The positive button starts
 * the UnionPay plugin install from the launcher's activity, and any other button does nothing.
 */
package com.dorratro.wanwupay.unionpay;

import android.content.DialogInterface;

import com.unionpay.UPPayAssistEx;

class InstallPromptListener implements DialogInterface.OnClickListener {
    final PayResultHandler resultHandler;

    InstallPromptListener(final PayResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE: {
                UPPayAssistEx.installUPPayPlugin(resultHandler.launcher.activity);
                break;
            }
            default: {
                break;
            }
        }
    }
}

/*
 * Answers the abandon-payment dialog opened by ChoicePayClickListener. Only the positive button
 * acts, leaving through handleBackAction(3) on the activity reached through that listener; other
 * buttons do nothing here.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.DialogInterface;

class PayExitDialogListener implements DialogInterface.OnClickListener { //放弃支付-返回
    final ChoicePayClickListener listener;

    PayExitDialogListener(ChoicePayClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                listener.activity.handleBackAction(3);
                break;
        }
    }
}

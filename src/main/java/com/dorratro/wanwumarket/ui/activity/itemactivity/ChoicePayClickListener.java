/*
 * Routes clicks on the payment-choice screen to ChoicePayMentActivity. The back image asks for
 * confirmation through InfoDialog and PayExitDialogListener, while the back text leaves at once
 * with handleBackAction(3). The recharge row opens RechargeActivity, and submit shows the loading
 * dialog before payNow.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.view.View;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.dialog.InfoDialog;

class ChoicePayClickListener implements View.OnClickListener {
    final ChoicePayMentActivity activity;

    ChoicePayClickListener(ChoicePayMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_ment_back_img: {
                InfoDialog infoDialog = new InfoDialog(activity);
                infoDialog.setMessage("是否确认放弃支付？");
                infoDialog.setCancelText("取消");
                infoDialog.setConfirmText("确认");
                // The dialog listener gets this listener rather than the activity, and it reaches
                // the activity through the activity field.
                infoDialog.setOnButtonClickListener(new PayExitDialogListener(this));
                infoDialog.show();
                break;
            }
            case R.id.pay_ment_back_text:
                activity.handleBackAction(3);
                break;
            case R.id.choice_pay_reger_go_layout: // 去充值: onRestart reloads the balance on return
                activity.startActivity(new Intent(activity, RechargeActivity.class));
                break;
            case R.id.pay_ment_submit:
                // The dialog is shown before payNow runs, so it is already up while the request
                // runs; the payment callbacks and handlers dismiss it.
                activity.loadingDialog.show();
                activity.payNow();
                break;
        }
    }
}

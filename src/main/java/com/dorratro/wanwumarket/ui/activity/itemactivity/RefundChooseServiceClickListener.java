/*
 * Handles clicks on the refund service chooser. Back closes it with no result set. The two service
 * rows close it and return result code 1 for the money row or 2 for the money-and-goods row to the
 * screen that started it for a result.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

class RefundChooseServiceClickListener implements View.OnClickListener {
    RefundChooseServiceClickListener(RefundChooseServiceActivity activity) {
        this.activity = activity;
    }

    final RefundChooseServiceActivity activity;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.refund_choose_service_back:

                activity.finish();
                break;
            case R.id.refund_choose_service_money: {
                activity.setResult(1);
                activity.finish();
            }
            break;
            case R.id.refund_choose_service_money_goods: {

                activity.setResult(2);
                activity.finish();
            }
            break;
            default:
                break;
        }
    }

}

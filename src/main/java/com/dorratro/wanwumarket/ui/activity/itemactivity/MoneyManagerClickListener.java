/*
 * Click dispatcher for the money screen: both back controls finish it, and the other buttons open
 * the financial details, withdrawal, recharge or withdrawal-account screens.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.view.View;

import com.dorratro.wanwumarket.R;

class MoneyManagerClickListener implements View.OnClickListener {
    final MoneyManagerActivity activity;
    MoneyManagerClickListener(MoneyManagerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.money_back_btn:
                activity.finish();
                break;
            case R.id.money_back_text_btn:
                activity.finish();
                break;
            case R.id.money_detils_btn:
                intent = new Intent(activity, FinancialDetailsActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.account_withdrawals:
                intent = new Intent(activity, WithdrawalsMoneyActivity.class);
                // The withdrawal screen gets the balance exactly as it is displayed, including the
                // currency sign that MoneyManagerHandler puts in front of the amount, so the
                // receiver gets text rather than a bare number.
                intent.putExtra("canUseMoney", activity.balanceValueText.getText().toString());
                activity.startActivity(intent);
                break;
            case R.id.account_recharge:
                intent = new Intent(activity, RechargeActivity.class);
                activity.startActivity(intent);
                break;
            // The bank-card row (with the number shown in it) opens the withdrawal cards.
            case R.id.money_withdrawal:
            case R.id.account_number_text:
                intent = new Intent(activity, WithdrawalsAccountActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}

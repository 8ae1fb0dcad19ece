/*
 * Handles taps on the withdrawal screen. The back control finishes it, and the account row opens
 * WithdrawalsAccountActivity for a result with request code 1. The withdraw button checks the
 * amount and password fields. It then calls UserAccountController.withdraw with the chosen
 * account's id, the amount text, the password text and the activity's handler.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorratro.api.UserAccountController;
import com.dorratro.wanwumarket.R;

/**
 * 提现点击监听器
 */
class WithdrawalsMoneyClickListener implements View.OnClickListener
{
    /** 外部类 */
    final WithdrawalsMoneyActivity activity;

    /**
     * 创建一个新的对象 - 提现点击监听器
     *
     * @param activity 传入的 externalClass
     */
    WithdrawalsMoneyClickListener(WithdrawalsMoneyActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.withdrawals_back_img:
                activity.finish();
                break;
            // Checks run in this order: both fields filled, amount above zero, amount within the
            // balance, account chosen. Only then is the request sent.
            case R.id.withdrawals_do:
                // 校验输入的提现金额和提现密码
                UserAccountController controller =
                    new UserAccountController();
                // Only an exactly empty string is caught here; a whitespace-only amount fails to
                // parse further down and is rejected there.
                if (activity.moneyEdit.getText().toString() == null
                    || activity.moneyEdit.getText().toString().equals("")
                    || activity.passwordEdit.getText().toString() == null
                    || activity.passwordEdit.getText().toString().equals(""))
                {
                    Toast.makeText(activity, " \u8bf7\u8f93\u5165\u63d0\u73b0\u91d1\u989d\u548c\u63d0\u73b0\u5bc6\u7801!",
                        Toast.LENGTH_SHORT).show();
                    return;
                }
                // 判断满足提现条件
                String canUse = activity.canUseMoney.substring(1, activity.canUseMoney.length());
                // An amount that is not a number above zero is rejected here. Otherwise the amount is
                // compared as a float, and an amount equal to the balance is allowed.
                float amount;
                // canUse, taken above, is canUseMoney without its first character, so "x100.50"
                // gives "100.50".
                try
                {
                    amount = Float.parseFloat(activity.moneyEdit.getText().toString());
                }
                catch (NumberFormatException e)
                {
                    // NaN makes amount > 0 false, so text that is not a number gets the
                    // must-be-above-zero toast.
                    amount = Float.NaN;
                }
                if (amount > 0)
                {
                    // canUse must parse as a float, because this parse has no catch. Example: with
                    // canUse "100.50", an amount of 100.50 passes and 100.51 gets the insufficient
                    // balance toast.
                    if (amount <= Float.parseFloat(canUse))
                    {
                        // 帐号是否存在，如果不存在打开提现账户选择页面
                        if(activity.bankModel == null){
                            // With no account chosen, the account list opens for a result with
                            // request code 1 and nothing is sent on this tap.
                            final Intent intent =
                                new Intent(activity, WithdrawalsAccountActivity.class);
                            activity.startActivityForResult(intent, 1);
                            return;
                        }
                        // The field texts are sent as typed, not the parsed float, so "0.10" goes
                        // out as "0.10" rather than 0.1.
                        controller.withdraw(activity.bankModel.getAccount_bank_id(),
                            activity.moneyEdit.getText().toString(),
                            activity.passwordEdit.getText().toString(), activity.handler);
                    }
                    else
                    {
                        Toast.makeText(activity, " \u4f59\u989d\u4e0d\u8db3!", Toast.LENGTH_SHORT)
                            .show();
                    }
                }
                else
                {
                    Toast.makeText(activity, " \u63d0\u73b0\u91d1\u989d\u5fc5\u987b\u5927\u4e8e0!", Toast.LENGTH_SHORT)
                        .show();
                }
                break;
            case R.id.money_withdrawal:
                final Intent intent =
                    new Intent(activity, WithdrawalsAccountActivity.class);
                // Uses the same request code 1 as the path taken when the withdraw button is
                // pressed with no account chosen.
                activity.startActivityForResult(intent, 1);
                break;
            
        }
    }
}

/*
 * Handles the reply to deleting one withdrawal account; each instance is built for the BankModel
 * being deleted. Every reply dismisses the loading dialog. A reply of -1 shows a fixed failure
 * toast. A reply of 0 removes that account from the activity's list adapter, refreshes the list
 * and, when WithdrawalsMoneyActivity.instance is set, passes the deleted account to its
 * clearBankInfo.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.infomodel.BankModel;

/**
 * 账户删除动作处理器
 */
class WithdrawalsAccountDeleteHandler implements Handler.Callback
{
    /** 外部类 */
    final WithdrawalsAccountActivity activity;

    /** 收款账户 */
    final BankModel bankModel;

    /**
     * 创建一个新的对象 - 账户删除动作处理器
     *
     * @param activity 传入的 externalClass
     * @param bankModel 传入的 BankModel
     */
    WithdrawalsAccountDeleteHandler(WithdrawalsAccountActivity activity,
        final BankModel bankModel)
    {
        super();
        this.activity = activity;
        this.bankModel = bankModel;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Dismissing before the switch also covers arg1 values that neither case handles.
        activity.loadingDialog.dismiss();
        
        switch (msg.arg1)
        {
        case -1:
            Toast.makeText(activity, " \u5220\u9664\u5931\u8d25!", Toast.LENGTH_SHORT)
                .show();
            break;
        case 0:
            // 从列表中移除已删除的账户
            activity.accountAdapter.remove(bankModel);
            activity.accountAdapter.notifyDataSetChanged();
            if (activity.accountAdapter.getCount() == 0)
            {
            }
            // 如果存在提现界面，更新当前银行信息
            if (WithdrawalsMoneyActivity.instance != null)
                WithdrawalsMoneyActivity.instance.clearBankInfo(bankModel);
            break;
        }
        return false;
    }
}

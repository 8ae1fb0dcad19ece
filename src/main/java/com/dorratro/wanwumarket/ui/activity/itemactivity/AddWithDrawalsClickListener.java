package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

/**
 * 添加提现账户点击监听器
 */
class AddWithDrawalsClickListener implements View.OnClickListener
{
    /** 外部类 */
    final AddWithDrawalsActivity activity;

    /**
     * 创建一个新的对象 - 添加提现账户点击监听器
     *
     * @param activity 传入的 externalClass
     */
    AddWithDrawalsClickListener(AddWithDrawalsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Both back controls close the screen without saving anything.
            case R.id.add_withdrawals_account_back_img:
                activity.finish();
                break;

            case R.id.add_withdrawals_account_back_text:
                activity.finish();
                break;

            // 选择银行按钮，点击后弹出选择银行弹出框
            case R.id.select_bank_img:
                activity.showBankPopup();
                break;

            // isFirstLoad is false from the tap while a send or countdown runs and becomes true
            // again when it ends or the send fails, so taps in between send nothing.
            case R.id.user_get_identifying:
                if (activity.isFirstLoad)
                {
                    activity.isFirstLoad = false;
                    activity.withdrawalApi.sendIdentyCode(2, activity.verifyHandler);
                }
                break;

            case R.id.add_account_submit:
                this.activity.submitWithdrawal();
                break;
        }
    }
}

/*
 * Used when the account list acts as a picker. Tapping a row returns its BankModel to the calling
 * activity under the key "bankModel" with RESULT_OK, then closes the list. A position at or past
 * the adapter's count is ignored.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorratro.infomodel.BankModel;

/**
 * 列表项目点击监听器
 */
class WithdrawalsAccountItemClickListener implements AdapterView.OnItemClickListener
{
    /** 外部类 */
    final WithdrawalsAccountActivity activity;

    /**
     * 创建一个新的对象 - 列表项目点击监听器
     *
     * @param activity 传入的 externalClass
     */
    WithdrawalsAccountItemClickListener(WithdrawalsAccountActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
        long arg3)
    {
        // 位置在列表范围内
        if (activity.accountAdapter.getCount() > position)
        {
            // 获取选中的提现账户
            BankModel bankModel = (BankModel)activity.accountAdapter.getItem(position);
            // 设置返回值
            Bundle result = new Bundle();
            // putSerializable requires BankModel to be Serializable; the caller reads it back from
            // the extras of the result Intent.
            result.putSerializable("bankModel", bankModel);
            Intent resultInten = new Intent();
            resultInten.putExtras(result);
            activity.setResult(Activity.RESULT_OK, resultInten);
            activity.finish();
        }
    }
}

/*
 * Handles the reply that loads the user's withdrawal accounts into WithdrawalsAccountActivity, and
 * first dismisses the loading dialog for every reply. On success the list in msg.obj becomes the
 * activity's bankList. A non-empty list hides the no-card layout, shows the list, and either
 * creates the adapter on first use or hands it the new data. A null or empty list shows the
 * no-card layout and, when the activity's isFirstLoad is true, opens AddWithDrawalsActivity. A
 * reply of -1 shows the error text as a toast.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dorratro.infomodel.BankModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;

/**
 * 提现账号初始化处理器
 */
class WithdrawalsAccountHandler implements Handler.Callback
{
    /** 外部类 */
    final WithdrawalsAccountActivity activity;

    /**
     * 创建一个新的对象 - 提现账号初始化处理器
     *
     * @param activity 传入的 externalClass
     */
    WithdrawalsAccountHandler(WithdrawalsAccountActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        activity.loadingDialog.dismiss();
        
        switch (msg.arg1)
        {
        case -1:
            int code = msg.arg2;
            String error = (String)msg.obj;
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
            break;
        
        case 0:
            // msg.obj must be an ArrayList of BankModel, or the cast throws ClassCastException.
            activity.bankList = (ArrayList<BankModel>)msg.obj;
            
            // 如果存在银行信息，显示提现账号列表
            if (activity.bankList != null && activity.bankList.size() != 0)
            {
                activity.noBankCardLayout.setVisibility(View.GONE);
                activity.listView.setVisibility(View.VISIBLE);
                
                // 更新提现信息
                if (activity.accountAdapter == null)
                {
                    LogUtil.info("WithdrawalsAccountActivity",
                        "WithdrawalsAccountActivity list"
                            + activity.bankList.size());
                    
                    // The adapter is created only once and set on the list. Later replies reuse
                    // the same adapter through setData, so the list keeps one adapter.
                    activity.accountAdapter =
                        new WithdrawalsAccountAdapter(activity,
                            activity.bankList, R.layout.withdraws_acount_item,
                            R.id.sl_item_withdraws_account_swipe);
                    activity.listView
                        .setAdapter(activity.accountAdapter);
                }
                else
                {
                    activity.accountAdapter.setData(activity.bankList);
                    activity.accountAdapter.notifyDataSetChanged();
                }
            }
            else
            {
                // 没有银行信息，显示无银行卡提示
                activity.noBankCardLayout.setVisibility(View.VISIBLE);
                activity.listView.setVisibility(View.GONE);
                
                // With isFirstLoad false, an empty result only shows the no-card layout and does
                // not open the add-account screen.
                if (true == activity.isFirstLoad)
                {
                    final Intent intent =
                        new Intent(activity, AddWithDrawalsActivity.class);
                    activity.startActivity(intent);
                }
            }
            
            break;
        
        default:
            break;
        }
        return false;
    }
}

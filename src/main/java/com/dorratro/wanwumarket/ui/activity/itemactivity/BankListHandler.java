/*
 * Handles the bank list reply for AddWithDrawalsActivity. When arg1 is 0 it replaces the
 * activity's banks field with the ArrayList in msg.obj, which BankListAdapter reads from. When
 * arg1 is -1 it shows the error text with the error code appended in brackets.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.infomodel.BankModel;

import java.util.ArrayList;

/**
 * 获取银行列表返回后处理
 */
class BankListHandler implements Handler.Callback
{
    /** 外部类 */
    final AddWithDrawalsActivity activity;

    /**
     * 创建一个新的对象 - 获取银行列表返回后处理
     *
     * @param activity 传入的 externalClass
     */
    BankListHandler(AddWithDrawalsActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.arg1)
        {
            case -1:
            {
                int code = msg.arg2;
                String error = (String)msg.obj;
                // Example: the error "timeout" with code 500 gives the toast "timeout(500)".
                error += "(" + code + ")";
                Toast.makeText(activity, error, Toast.LENGTH_SHORT)
                    .show();
                break;
            }

            case 0:
                activity.banks = (ArrayList<BankModel>)msg.obj;
                break;
        }
        return false;
    }
}

/*
 * Handles the reply to a withdrawal request for WithdrawalsMoneyActivity. A reply of -1 shows the
 * error text from msg.obj as a toast and leaves the form open for another try. A reply of 0 opens
 * WithDrawsSuccessActivity and finishes this screen, so going back does not return to the form.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 提现动作处理器
 */
class WithdrawalsMoneyHandler implements Handler.Callback
{
    /** 外部类 */
    final WithdrawalsMoneyActivity activity;

    /**
     * 创建一个新的对象 - 提现动作处理器
     *
     * @param activity 传入的 externalClass
     */
    WithdrawalsMoneyHandler(WithdrawalsMoneyActivity activity)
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
                // msg.obj must hold a String here, or the cast throws ClassCastException.
                String error = (String)msg.obj;
                Toast.makeText(activity, error, Toast.LENGTH_SHORT)
                    .show();
                break;
            }

            case 0:
            {
                final Intent intent =
                    new Intent(activity, WithDrawsSuccessActivity.class);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
        return false;
    }
}

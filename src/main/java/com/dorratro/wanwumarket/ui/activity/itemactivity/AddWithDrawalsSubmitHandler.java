/*
 * Handler callback for the reply to adding a withdrawal account. When msg.arg1 is -1 it shows the
 * error text carried in msg.obj as a toast. When it is 0 it shows a fixed success toast and
 * finishes the activity. Any other arg1 value does nothing, and the method returns false.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 添加提现账户的提交处理器
 */
class AddWithDrawalsSubmitHandler implements Handler.Callback
{
    /** 外部类 */
    final AddWithDrawalsActivity activity;

    /**
     * 创建一个新的对象 - 添加提现账户的提交处理器
     *
     * @param activity 传入的 externalClass
     */
    AddWithDrawalsSubmitHandler(AddWithDrawalsActivity activity)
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
                Toast.makeText(activity, "\u6dfb\u52a0\u6210\u529f\uff01", Toast.LENGTH_SHORT)
                    .show();
                activity.finish();
                break;
        }
        return false;
    }
}

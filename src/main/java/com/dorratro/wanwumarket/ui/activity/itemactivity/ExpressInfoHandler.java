/*
 * Delivers the express lookup result to ExpressInfoActivity by switching on arg1. A value of -1
 * shows the error text carried in obj as a toast, 0 passes the ExpressInfoModel in obj to
 * showExpressInfo, and other values are ignored.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.infomodel.ExpressInfoModel;

class ExpressInfoHandler implements Handler.Callback {
    final ExpressInfoActivity activity;

    ExpressInfoHandler(ExpressInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case -1: {
                int resultStatus = msg.arg2;
                String resultInfo = (String) msg.obj;
                Toast.makeText(activity, resultInfo, Toast.LENGTH_SHORT).show();
                break;
            }
            case 0: {
                ExpressInfoModel model = (ExpressInfoModel) msg.obj;
                activity.showExpressInfo(model);
                break;
            }
        }
        // Returning false leaves the message to the Handler's own handleMessage as well.
        return false;
    }
}

/*
 * Shows the account error tip for any message whose arg1 is not 302 and hides it when arg1 is 302;
 * no other field of the message is read.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LoginErrorViewHandler implements Handler.Callback{
    final LoginDetilActivity activity;
    LoginErrorViewHandler(LoginDetilActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message msg) {
        if(msg.arg1!=302){
            activity.accountErrorTip.setVisibility(View.VISIBLE);
        }else{
            activity.accountErrorTip.setVisibility(View.GONE);
        }
        return false;
    }
}

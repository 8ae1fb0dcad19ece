/*
 * Applies the reply to a nickname or invite-code change. arg1 0 copies the input text into the
 * current user, picking the field by changeType, and closes the screen; -2 toasts a no-network
 * message, and any other code toasts and logs msg.obj.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;

import com.dorratro.api.LoginCtrl;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ToastUtils;

class NickNameHandler implements Handler.Callback{
    final NickNameActivity activity;
    NickNameHandler(NickNameActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            if(activity.changeType == 0){
                // The text is read again from the box, so it should be unchanged since save was
                // tapped.
                LoginCtrl.currentUser.setNickName(activity.inputEditText.getText()
                        .toString());
            }else if(1 == activity.changeType){
                LoginCtrl.currentUser.setUserInviteCode(activity.inputEditText.getText().toString());
            }
            activity.finish();
        } else {
            if (msg.arg1 == -2) {
                ToastUtils.showToast("网络未连接");
            } else {
                // For codes other than 0 and -2, msg.obj must be non-null, as toString is called
                // on it.
                ToastUtils.showToast(msg.obj.toString());
                LogUtil.e("NickNameActivity", "NickNameActivity changeNick error=" + msg.arg1
                        + "," + msg.obj.toString());
            }
        }
        return false;
    }
}

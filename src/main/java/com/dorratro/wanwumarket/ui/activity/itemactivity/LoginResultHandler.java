/*
 * Handles the login reply on the activity's handler. Success, meaning a non-null msg.obj or an
 * arg1 of -2, closes the login screen: it marks MainActivity as updating, rebinds the presenter to
 * the timer handler, sets RESULT_OK, passes on the user id, sends the app token and opens
 * MainActivity when no instance exists. Any other reply hides the shade and, only while the
 * network is connected, toasts a wrong-username-or-password message.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.dorratro.api.LoginCtrl;
import com.dorratro.config.AppInitializer;
import com.dorratro.request.UpdateAppTokenRequest;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.NeStateBroadCastReceiver;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.ui.activity.MainActivity;

class LoginResultHandler implements Handler.Callback {
    final LoginDetilActivity activity;
    LoginResultHandler(LoginDetilActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
        // Either condition alone is enough; for example, a null obj with arg1 -2 still takes this
        // branch.
        if(msg.obj != null || msg.arg1 == -2){
            activity.shadeLayout.setVisibility(View.INVISIBLE);
            ToastUtils.showToast("登录成功!");
            MainActivity.isUpdating = true;
            activity.loginPresenter.bindHandler(activity.timerHandler);
            activity.setResult(Activity.RESULT_OK);

            if( LoginCtrl.currentUser != null){
                // The numeric user id is turned into a string by appending an empty string.
                com.c.a.b.c(LoginCtrl.currentUser.getUserID() + "");
            }

            if (!TextUtils.isEmpty(AppInitializer.baseUrl)) {
                UpdateAppTokenRequest request = new UpdateAppTokenRequest();
                request.setAppToken(AppInitializer.baseUrl);
                // The token request reports to LoginPostLoginCallback, which only logs, so its
                // outcome does not change this flow.
                request.execute(new LoginPostLoginCallback(this));
            }
            if(MainActivity.instance == null){
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            }
            activity.finish();
        }else{
            LogUtil.e("LoginView", "LoginView fail");

            activity.shadeLayout.setVisibility(View.INVISIBLE);
            if (NeStateBroadCastReceiver.connected) {
                ToastUtils.showToast("用户名或密码错误!");
            }
        }
        return false;
    }
}

/*
 * Handles the registration reply. On arg1 0 it logs the new user in with the phone and password
 * still in the form. On -1 and any other code it hides the loading layout and toasts, the other
 * codes using the text in obj.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorratro.api.HttpCtrl;
import com.dorratro.api.LoginCtrl;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.ui.activity.MainActivity;

import java.util.HashMap;
import java.util.Map;

class RegistResultHandler implements Handler.Callback {
    RegistResultHandler(RegistDetilActivity activity) {
        this.activity = activity;
    }

    final RegistDetilActivity activity;


    @Override
    public boolean handleMessage(Message msg) {
        if (msg.arg1 == 0) {
            ToastUtils.showToast("注册成功");
            LoginCtrl loginCtrl = new LoginCtrl();
            // The parameter keys come from HttpCtrl.config rather than being fixed here.
            Map<String, String> params = new HashMap<String, String>();
            params.put(HttpCtrl.config.get("parameter_userName"), activity.phoneEdit.getText().toString());
            params.put(HttpCtrl.config.get("parameter_password"), activity.passwordEdit.getText().toString());
            MainActivity.isUpdating = true;
            // The loading layout stays visible through the login; this handler leaves hiding it to
            // the reply on loginHandler.
            loginCtrl.login(params, activity.loginHandler);

        } else if (msg.arg1 == -1) {
            activity.loadingLayout.setVisibility(View.GONE);
            ToastUtils.showToast("注册失败");
        } else {
            activity.loadingLayout.setVisibility(View.GONE);
            ToastUtils.showToast(msg.obj.toString());
        }
        return false;
    }
}

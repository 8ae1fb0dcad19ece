/*
 * Handles the automatic login after registration; obj is null on failure and a LoginUserModel on
 * success. Both paths hide the loading layout, set MainActivity.isUpdating, finish any open login
 * screen and finish registration. Only the success path opens AddressEditActivity first.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorratro.infomodel.LoginUserModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.ui.activity.MainActivity;

class RegistLoginResultHandler implements Handler.Callback {
    RegistLoginResultHandler(RegistDetilActivity activity) {
        this.activity = activity;
    }

    final RegistDetilActivity activity;

    @Override
    public boolean handleMessage(Message msg) {
        // A null obj is the only failure signal checked; arg1 is not read.
        if (msg.obj == null) {
            LogUtil.log("LoginView", "LoginView fail");
            activity.loadingLayout.setVisibility(View.INVISIBLE);
            ToastUtils.showToast("登录异常!");
            if (LoginDetilActivity.instance != null) {
                LoginDetilActivity.instance.finish();
            }
            MainActivity.isUpdating = true;
            activity.finish();
        } else {
            LoginUserModel model = (LoginUserModel) msg.obj;
            LogUtil.log("LoginView", "LoginView success" + model.getUserName() + "," + model.getUserID());
            activity.loadingLayout.setVisibility(View.INVISIBLE);
            MainActivity.isUpdating = true;
            // The address screen is started before the two finishes, so it takes the place of both
            // closed screens.
            AddressEditActivity.start(activity, false, true);
            if (LoginDetilActivity.instance != null) {
                LoginDetilActivity.instance.finish();
            }
            activity.finish();
        }
        return false;
    }
}

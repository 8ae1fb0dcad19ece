/*
 * Handles the password reset reply. On arg1 0 it toasts success and finishes the screen, on -1 it
 * toasts obj, and other codes do nothing. No login request is made from this handler.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.api.HttpCtrl;

import java.util.HashMap;
import java.util.Map;

class RestPasswordResultHandler implements Handler.Callback {
    RestPasswordResultHandler(RestPassword activity) {
        this.activity = activity;
    }

    final RestPassword activity;


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 0:
                Toast.makeText(activity, "重置成功！", Toast.LENGTH_SHORT).show();
                activity.finish();
                Map<String, String> params = new HashMap<String, String>();
                params.put(HttpCtrl.config.get("parameter_userName"), activity.phoneEdit
                        .getText().toString());
                params.put(HttpCtrl.config.get("parameter_password"), activity.passwordEdit
                        .getText().toString());
                activity.finish();
                break;
            case -1:
                // Joining obj to an empty string shows "null" instead of throwing when obj is
                // null.
                Toast.makeText(activity, "" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            default:

                break;
        }

        return false;
    }

}

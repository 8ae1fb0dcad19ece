/*
 * Handles the result message of a password change, using arg1 as the status code. On 0 it shows a
 * success toast, logs the user out, logs in again with the stored phone number and the new
 * password, and closes the screen. On -2 it shows a fixed toast, and on any other code it shows
 * message.obj as text.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Message;
import android.widget.Toast;

import com.dorratro.api.HttpCtrl;
import com.dorratro.api.LoginCtrl;

import java.util.HashMap;
import java.util.Map;

class ChangePasswordMessageHandler
    implements android.os.Handler.Callback
{

    final ChangePasswordActivity activity;

    ChangePasswordMessageHandler(ChangePasswordActivity changepasswordactivity)
    {
        activity = changepasswordactivity;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        if (message.arg1 == 0)
        {
            Toast.makeText(activity, "\u4FEE\u6539\u6210\u529F!", 0).show();
            LoginCtrl logincontroller = new LoginCtrl();
            // The phone number and new password are read before logout() is called, so both values
            // are taken before the session is reset.
            String username = LoginCtrl.currentUser.getPhoneNumber();
            String password = activity.newPasswordEdit.getText().toString();
            LoginCtrl.logout();
            Map map = new HashMap();
            map.put(HttpCtrl.config.get("parameter_userName"), username);
            map.put(HttpCtrl.config.get("parameter_password"), password);
            // The map keys come from HttpCtrl.config, and the null second argument means no
            // callback observes the login result.
            logincontroller.login(map, null);
            activity.finish();
        } else
        if (message.arg1 == -2)
        {
            Toast.makeText(activity, "\u7F51\u7EDC\u672A\u8FDE\u63A5", 0).show();
        } else
        {
            // Appending obj to an empty string turns a null obj into the text "null" rather than
            // throwing.
            Toast.makeText(activity, (new StringBuilder()).append("").append(message.obj).toString(), Toast.LENGTH_SHORT).show();
        }
        // Returning false lets the owning Handler also run its own handleMessage for this message.
        return false;
    }
}

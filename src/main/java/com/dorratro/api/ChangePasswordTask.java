/*
 * Runs on a worker thread to ask the user/changePassword endpoint to replace the current user's
 * password. It sends the old and new values with the user id and token, and reports the result to
 * a Handler.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class ChangePasswordTask implements Runnable
{
  final UserAccountController parent;
  final String newPassword;
  final String oldPassword;
  final Handler handler;

  ChangePasswordTask(UserAccountController parent, String newPassword, String oldPassword, Handler handler)
  {
    this.parent = parent;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.handler = handler;
  }

  public void run()
  {
    Map params = new HashMap();
    params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
    params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
    params.put("password", this.newPassword);
    params.put("oldPassword", this.oldPassword);
    try {
      String result = HttpCtrl.sendRequest("user", "changePassword", params);
      LogUtil.log("UserAccoutHttpCtrl", "changePassword resultString=" + result);
      JSONObject replyObj = (JSONObject)new JSONTokener(result).nextValue();

      // error_no is read as an int and passed straight through: arg1 is 0 on success or the
      // server's code otherwise, with error_desc in obj either way.
      int error_no = replyObj.getInt("error_no");
      String error_desc = replyObj.getString("error_desc");
      if (this.handler != null) {
        Message msg = new Message();
        msg.arg1 = error_no;
        msg.obj = error_desc;
        this.handler.sendMessage(msg);
      }
    } catch (Exception e) {
      // Any failure, including a reply that is not a JSON object (the cast throws), reports arg1
      // -2 without a description.
      if (this.handler != null) {
        Message msg = new Message();
        msg.arg1 = -2;
        this.handler.sendMessage(msg);
      }
    }
  }
}

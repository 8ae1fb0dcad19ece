/*
 * Runs on a worker thread to ask user/sendAuthCode to send a code to the current user's phone
 * number, using the caller's type value. It reports the server's error_no to a Handler.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class SendIdentyCodeTask implements Runnable
{
  final UserAccountController parent;
  final int type;
  final Handler handler;

  SendIdentyCodeTask(UserAccountController parent, int type, Handler handler)
  {
    this.parent = parent;
    this.type = type;
    this.handler = handler;
  }

  public void run()
  {
    Message msg;
    Map params = new HashMap();
    params.put("mobile", LoginCtrl.currentUser.getPhoneNumber());
    params.put("type", String.valueOf(this.type));
    // The phone number is read from LoginCtrl.currentUser outside the try, so a missing user is
    // not turned into a handler message.
    LogUtil.log(this.parent.logTag, this.parent.logTag + "sendIdenty mobel=" + LoginCtrl.currentUser.getPhoneNumber());
    try
    {
      String result = HttpCtrl.sendRequest("user", "sendAuthCode", params);
      LogUtil.log(this.parent.logTag, this.parent.logTag + "sendIdenty=" + result);
      JSONObject replyObj = (JSONObject)new JSONTokener(result).nextValue();

      int resultCode = replyObj.getInt("error_no");
      if (this.handler != null) {
        msg = new Message();
        // Both outcomes use what 1105. arg1 is the server's error_no when a reply parses, or -2
        // when the request or parsing throws, so 0 means the server accepted it.
        msg.what = 1105;
        msg.arg1 = resultCode;
        this.handler.sendMessage(msg);
      }
    }
    catch (Exception e) {
      if (this.handler != null) {
        msg = new Message();
        msg.what = 1105;
        msg.arg1 = -2;
        this.handler.sendMessage(msg);
      }
    }
  }
}

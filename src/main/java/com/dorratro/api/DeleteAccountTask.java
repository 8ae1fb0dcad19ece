package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class DeleteAccountTask implements Runnable
{
  final UserAccountController parent;
  final String bankId;
  final Handler handler;

  DeleteAccountTask(UserAccountController parent, String bankId, Handler handler)
  {
    this.parent = parent;
    this.bankId = bankId;
    this.handler = handler;
  }

  /**
   * Reports arg1 0 on success and -1 (error_no in arg2) on a refusal. Exceptions, including a
   * non-numeric error_no, report arg1 -2.
   */
  public void run()
  {
    Map params = new HashMap();
    // Requires a logged-in user, because these reads sit outside the try.
    params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
    params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
    params.put("bankId", this.bankId);
    try
    {
      String result = HttpCtrl.sendRequest("bank", "delete", params);
      LogUtil.log("UserAccoutHttpCtrl", "UserAccoutHttpCtrl deleteAccount=" + result);
      JSONObject replyObj = (JSONObject)new JSONTokener(result).nextValue();

      int error_no = Integer.parseInt(replyObj.getString("error_no"));
      if (this.handler != null) {
          Message msg = new Message();
          // 0 on success; a refusal goes to the handler as -1 with error_no in arg2.
          msg.arg1 = error_no == 0 ? 0 : -1;
          msg.arg2 = error_no;
          this.handler.sendMessage(msg);
        }
    }
    catch (Exception e)
    {
      if (this.handler != null) {
        Message msg = new Message();
        msg.arg1 = -2;
        this.handler.sendMessage(msg);
      }
    }
  }
}

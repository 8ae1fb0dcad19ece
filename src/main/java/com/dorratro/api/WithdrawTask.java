/*
 * Runs on a worker thread to submit a withdrawal of the given amount to a saved bank card through
 * trade/withdraw. It sends the current user's id and token with the password, and reports the
 * result to a Handler.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class WithdrawTask implements Runnable
{
  final UserAccountController parent;
  final String bankId;
  final String money;
  final String passwd;
  final Handler handler;

  WithdrawTask(UserAccountController parent, String bankId, String money, String passwd, Handler handler)
  {
    this.parent = parent;
    this.bankId = bankId;
    this.money = money;
    this.passwd = passwd;
    this.handler = handler;
  }

  public void run()
  {
    Map params = new HashMap();
    params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
    params.put("token", LoginCtrl.currentUser.getToken());
    params.put("bankId", this.bankId);
    params.put("money", this.money);
    params.put("password", this.passwd);
    try {
      String result = HttpCtrl.sendRequest("trade", "withdraw", params);
      LogUtil.log("UserAccoutHttpCtrl", "withDraw resultString=" + result);
      JSONObject replyObj = (JSONObject)new JSONTokener(result).nextValue();

      // getInt also accepts a numeric string, so "0" and 0 both count as success. A non-numeric
      // code throws and becomes arg1 -2.
      int error_no = replyObj.getInt("error_no");
      String error_desc = replyObj.getString("error_desc");
      // Success sends arg1 0 with no description. A refusal sends -1, with error_no in arg2 and
      // error_desc in obj so the caller can show the server's reason.
      if (error_no == 0) {
        if (this.handler != null) {
          Message msg = new Message();
          msg.arg1 = 0;
          this.handler.sendMessage(msg);
        }
      } else {
        Message msg = new Message();
        msg.arg1 = -1;
        msg.arg2 = error_no;
        msg.obj = error_desc;
        this.handler.sendMessage(msg);
      }
    } catch (Exception e) {
      // Any failure before a message is sent, including a reply that is not a JSON object, reports
      // arg1 -2.
      if (this.handler != null) {
        Message msg = new Message();
        msg.arg1 = -2;
        this.handler.sendMessage(msg);
      }
    }
  }
}

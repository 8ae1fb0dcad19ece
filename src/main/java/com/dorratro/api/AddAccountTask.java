/*
 * Runs on a worker thread to add a bank card for the logged-in user and reports the outcome to a
 * Handler through Message.arg1. It reads the user id, token and phone number from
 * LoginCtrl.currentUser and sends them with the card details as a bank/add request through
 * HttpCtrl. It then parses error_no and error_desc from the JSON reply.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class AddAccountTask implements Runnable
{
  final UserAccountController parent;
  final String cardNo;
  final String name;
  final String bankName;
  final String authCode;
  final String bankCode;
  final Handler handler;

  /**
   * Only captures the card details and the Handler; no request is made until run() executes on a
   * thread.
   */
  AddAccountTask(UserAccountController parent, String cardNo, String name, String bankName, String authCode, String bankCode, Handler handler)
  {
    this.parent = parent;
    this.cardNo = cardNo;
    this.name = name;
    this.bankName = bankName;
    this.authCode = authCode;
    this.bankCode = bankCode;
    this.handler = handler;
  }

  public void run()
  {
    Map params = new HashMap();
    // LoginCtrl.currentUser is read here, before the try, so it must hold a logged-in user when
    // the thread runs.
    params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
    params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
    params.put("bankNo", this.cardNo);
    params.put("name", this.name);
    params.put("phone", LoginCtrl.currentUser.getPhoneNumber());
    params.put("bankName", this.bankName);
    params.put("authCode", this.authCode);
    params.put("bankCode", this.bankCode);
    try {
      String result = HttpCtrl.sendRequest("bank", "add", params);
      LogUtil.log("UserAccoutHttpCtrl", "UserAccoutHttpCtrl submitAddAccount=" + result);
      JSONObject replyObj = (JSONObject)new JSONTokener(result).nextValue();

      String error_no = replyObj.getString("error_no");
      String error_desc = replyObj.getString("error_desc");
      // error_no arrives as a string and is parsed here. Zero gives arg1 0; any other number gives
      // arg1 -1, with that number in arg2 and error_desc in obj.
      if (Integer.parseInt(error_no) == 0) {
        if (this.handler != null) {
          Message msg = new Message();
          msg.arg1 = 0;
          this.handler.sendMessage(msg);
        }
      } else {
        Message msg = new Message();
        msg.arg1 = -1;
        msg.arg2 = Integer.parseInt(error_no);
        msg.obj = error_desc;
        this.handler.sendMessage(msg);
      }
    } catch (Exception e) {
      // Failures in the request, in JSON parsing or in parsing a non-numeric error_no end here,
      // and are reported as arg1 -2 with no arg2 or obj.
      if (this.handler != null) {
        Message msg = new Message();
        msg.arg1 = -2;
        this.handler.sendMessage(msg);
      }
    }
  }
}

/*
 * Runs on a worker thread to fetch the account balance, using UserAccountController's accountPath
 * and showAction. It parses the reply with parseUserMoney and sends the resulting UserMoneyModel
 * to a Handler.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.UserMoneyModel;
import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

class UserMoneyTask implements Runnable
{
  final UserAccountController parent;
  final Handler handler;

  UserMoneyTask(UserAccountController parent, Handler handler)
  {
    this.parent = parent;
    this.handler = handler;
  }

  public void run()
  {
    UserMoneyModel moneyModel = null;
    Map params = new HashMap();
    // apiType 2 is sent with every request. Without a logged-in user, it is the only parameter
    // sent.
    params.put("apiType", String.valueOf(2));
    if (LoginCtrl.currentUser != null) {
      params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
      params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
    }
    try
    {
      String result = HttpCtrl.sendRequest(this.parent.accountPath, this.parent.showAction, params);
      moneyModel = this.parent.parseUserMoney(result);
      if (this.handler != null) {
        Message msg = new Message();
        // arg1 1104 identifies balance replies. arg2 holds the model's result code, which is the
        // server's error_no when the reply parsed that far.
        msg.arg1 = 1104;
        msg.arg2 = moneyModel.getResultCode();
        msg.obj = moneyModel;
        this.handler.sendMessage(msg);
      }
      // The raw reply is logged only after the message has been sent.
      LogUtil.log(this.parent.logTag, this.parent.logTag + "getUserMoney resultString=" + result);
    } catch (Exception e) {
      if (this.handler != null) {
        Message msg = new Message();
        msg.arg1 = 1104;
        // arg2 -2 with a null obj marks a failed request.
        msg.arg2 = -2;
        msg.obj = null;
        this.handler.sendMessage(msg);
      }
    }
  }
}

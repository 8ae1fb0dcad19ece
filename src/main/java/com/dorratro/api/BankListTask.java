/*
 * Runs on a worker thread to request the banklist/get endpoint with the current user's id and
 * token, and with enablePay and enableOut both "1". It hands the reply to
 * UserAccountController.parseBanks, which parses it and messages the Handler.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

class BankListTask implements Runnable
{
  final UserAccountController parent;
  final Handler handler;

  BankListTask(UserAccountController parent, Handler handler)
  {
    this.parent = parent;
    this.handler = handler;
  }

  public void run()
  {
    try {
      Map params = new HashMap();
      params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
      params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
      params.put("enablePay", "1");
      params.put("enableOut", "1");
      String result = HttpCtrl.sendRequest("banklist", "get", params);
      LogUtil.log("UserAccoutHttpCtrl", "getBankList resultString=" + result);
      this.parent.parseBanks(result, this.handler);
    } catch (Exception e) {
      // Only request or parse failures carry what 1105, with arg1 -2. The success and server-error
      // messages from parseBanks set no what code.
      if (this.handler != null) {
        Message msg = new Message();
        msg.what = 1105;
        msg.arg1 = -2;
        msg.obj = null;
        this.handler.sendMessage(msg);
      }
    }
  }
}

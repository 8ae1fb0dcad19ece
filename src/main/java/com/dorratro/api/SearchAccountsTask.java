/*
 * Runs on a worker thread to list the current user's saved bank cards through bank/get with
 * pageSize 100. It delivers them to a Handler as a list of BankModel built by
 * UserAccountController.parseAccountList.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class SearchAccountsTask implements Runnable
{
  final UserAccountController parent;
  final Handler handler;

  SearchAccountsTask(UserAccountController parent, Handler handler)
  {
    this.parent = parent;
    this.handler = handler;
  }

  public void run()
  {
    Map params = new HashMap();
    params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
    params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
    params.put("pageSize", "100");
    try {
      String result = HttpCtrl.sendRequest("bank", "get", params);
      LogUtil.log("UserAccoutHttpCtrl", "searchAccountReg resultString=" + result);
      JSONObject replyObj = (JSONObject)new JSONTokener(result).nextValue();

      String error_no = replyObj.getString("error_no");
      String error_desc = replyObj.getString("error_desc");
      // The card list is parsed only when a handler exists. A parse error there reaches the catch
      // and becomes arg1 -2.
      if (Integer.parseInt(error_no) == 0) {
        if (this.handler != null) {
          List bankList = this.parent.parseAccountList(replyObj);

          Message msg = new Message();
          msg.arg1 = 0;
          msg.obj = bankList;
          this.handler.sendMessage(msg);
        }
      } else if (this.handler != null) {
        // A server refusal carries arg1 -1, with the numeric error_no in arg2 and error_desc in
        // obj.
        Message msg = new Message();
        msg.arg1 = -1;
        msg.arg2 = Integer.parseInt(error_no);
        msg.obj = error_desc;
        this.handler.sendMessage(msg);
      }
    } catch (Exception e) {
      if (this.handler != null) {
        Message msg = new Message();
        msg.arg1 = -2;
        this.handler.sendMessage(msg);
      }
    }
  }
}

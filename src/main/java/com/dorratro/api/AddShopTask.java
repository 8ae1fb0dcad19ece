/*
 * Runs on a worker thread to register a shop from an app key, secret and shop name for the
 * logged-in user. It posts the server's answer to a Handler. It reads its path and currency code
 * from the owning BoutiqueHttpController, calls HttpCtrl.sendRequestWithPath, and forwards
 * error_no and error_desc unchanged.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class AddShopTask implements Runnable
{
  final BoutiqueHttpController parent;
  final String appKey;
  final String secret;
  final String shopName;
  final Handler handler;

  AddShopTask(BoutiqueHttpController parent, String appKey, String secret, String shopName, Handler handler)
  {
    this.parent = parent;
    this.appKey = appKey;
    this.secret = secret;
    this.shopName = shopName;
    this.handler = handler;
  }

  public void run()
  {
    Map params = new HashMap();
    params.put("appkey", this.appKey);
    params.put("secret", this.secret);
    params.put("shopName", this.shopName);
    params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
    params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
    try {
      // The user id is passed both as a separate argument to sendRequestWithPath and inside
      // params, between the owner's shopAddPath and currencyCode.
      String resultString = HttpCtrl.sendRequestWithPath(this.parent.shopAddPath, String.valueOf(LoginCtrl.currentUser.getUserID()), this.parent.currencyCode, params);
      LogUtil.log("BoutiqueHttpCtrl", "BoutiqueHttpCtrl resultString=" + resultString);
      JSONObject jsonObj = (JSONObject)new JSONTokener(resultString).nextValue();

      int resultCode = jsonObj.getInt("error_no");
      String msgString = jsonObj.getString("error_desc");
      if (this.handler != null) {
        Message msg = new Message();
        // what 256 tags every message from this task. arg1 carries error_no as the server sent it,
        // so 0 means success.
        msg.what = 256;
        msg.arg1 = resultCode;
        msg.obj = msgString;
        this.handler.sendMessage(msg);
      }
    }
    catch (Exception e)
    {
      if (this.handler != null) {
        Message msg = new Message();
        msg.what = 256;
        // arg1 -1 with a null obj marks a local failure, such as a failed request or an
        // unparseable reply.
        msg.arg1 = -1;
        msg.obj = null;
        this.handler.sendMessage(msg);
      }
    }
  }
}

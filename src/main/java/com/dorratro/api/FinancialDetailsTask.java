/*
 * Runs on a worker thread to request one page of trades for FinancialDetailsHttpController, then
 * delegates parsing and messaging back to it.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

class FinancialDetailsTask implements Runnable
{
  final FinancialDetailsHttpController parent;
  final int pageNum;
  final int pageSize;
  final Handler handler;

  FinancialDetailsTask(FinancialDetailsHttpController parent, int pageNum, int pageSize, Handler handler)
  {
    this.parent = parent;
    this.pageNum = pageNum;
    this.pageSize = pageSize;
    this.handler = handler;
  }

  public void run()
  {
    int pageNumber = this.pageNum;
    Map params = new HashMap();
    // Without a logged-in user the params stay empty and the request is still sent, because the
    // paging values are only added alongside the user's credentials.
    if (LoginCtrl.currentUser != null) {
      params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
      params.put("token", LoginCtrl.currentUser.getToken());
      params.put("pageSize", String.valueOf(this.pageSize));
      params.put("pageNumber", String.valueOf(this.pageNum));
    }
    try {
      String result = HttpCtrl.sendRequest(this.parent.tradePath, this.parent.getAction, params);
      LogUtil.log(this.parent.logTag, this.parent.logTag + ",getFinancialDetails result" + result);
      // The page number is passed along so the parser can compare it with the server's
      // lastPageNumber.
      this.parent.parseFinancialDetails(result, pageNumber, this.handler);
    } catch (Exception e) {
      // Network errors and the JSONException thrown by the parser both end here, as arg1 -2.
      if (this.handler != null) {
        Message msg = new Message();
        msg.arg1 = -2;
        this.handler.sendMessage(msg);
      }
    }
  }
}

/*
 * Fetches one page of the user's trade records and turns them into FinancialDetailsModel objects
 * for a Handler. fetchFinancialDetails starts a FinancialDetailsTask thread, which sends trade/get
 * with the page size and number and passes the reply back to parseFinancialDetails. That method
 * checks error_no, then compares the requested page with the reply's lastPageNumber, and only then
 * calls parseTrades to build the list.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.FinancialDetailsModel;
import com.dorratro.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class FinancialDetailsHttpController
{
  /**
   * Package-private so that FinancialDetailsTask can read the path, action and log tag when it
   * builds and logs the request.
   */
  String logTag = "FinancialDetailsHTTPCtrl";
  String tradePath = "trade";
  String getAction = "get";

  public void fetchFinancialDetails(final int pageSize, final int pageNum, final Handler handler) {
    // The task's constructor takes pageNum before pageSize, the reverse of this method's parameter
    // order.
    new Thread(new FinancialDetailsTask(this, pageNum, pageSize, handler))
      .start();
  }

  /**
   * Reads trades.result and builds one model per entry in array order. An entry lacking any of the
   * five fields throws JSONException, which discards the whole page; an empty array gives an empty
   * list.
   */
  private List<FinancialDetailsModel> parseTrades(JSONObject jsonContent)
    throws JSONException
  {
    JSONArray tradeJsonObjs = jsonContent.getJSONObject("trades").getJSONArray("result");

    String type = "";
    String time = "";
    String money = "";
    String outTradeNo = "";
    String tradeNo = "";
    List financialDetailsList = new ArrayList();

    for (int i = 0; i < tradeJsonObjs.length(); i++) {
      type = tradeJsonObjs.optJSONObject(i).getString("type");
      time = tradeJsonObjs.optJSONObject(i).getString("time");
      money = tradeJsonObjs.optJSONObject(i).getString("money");
      outTradeNo = tradeJsonObjs.optJSONObject(i).getString("outTradeNo");
      tradeNo = tradeJsonObjs.optJSONObject(i).getString("tradeNo");
      FinancialDetailsModel details = new FinancialDetailsModel(type, time, money, outTradeNo, tradeNo);
      financialDetailsList.add(details);
    }
    return financialDetailsList;
  }

  /**
   * JSONException propagates to the calling task, which turns it into arg1 -2. With a null handler
   * the method returns before any parsing.
   */
  void parseFinancialDetails(String jsonResultString, int pageNum, Handler resultHandler) throws JSONException {
    if (resultHandler == null) {
      return;
    }
    JSONObject jsonContent = (JSONObject)new JSONTokener(jsonResultString).nextValue();

    String error_no = jsonContent.getString("error_no");
    String error_desc = jsonContent.getString("error_desc");
    if (Integer.parseInt(error_no) == 0) {
      int lastNumber = jsonContent.getJSONObject("trades").getInt("lastPageNumber");
      // A requested page beyond lastPageNumber reports arg1 503 and no list. For example, pageNum
      // 4 with lastPageNumber 3 gives 503, while page 3 is still parsed.
      if (pageNum > lastNumber)
      {
        if (resultHandler != null) {
          Message msg = new Message();
          msg.arg1 = 503;
          resultHandler.sendMessage(msg);
        }
        return;
      }
      if (resultHandler != null) {
        List financialDetailsList = parseTrades(jsonContent);

        Message msg = new Message();
        msg.arg1 = 0;
        msg.obj = financialDetailsList;
        resultHandler.sendMessage(msg);
      }

    } else {
      // A nonzero error_no reports arg1 -1, with the numeric code in arg2 and error_desc in obj.
      Message msg = new Message();
      msg.arg1 = -1;
      msg.arg2 = Integer.parseInt(error_no);
      msg.obj = error_desc;
      resultHandler.sendMessage(msg);
    }

    // Runs after the handler has been messaged. It is skipped for a page past the last one,
    // because that branch returns early.
    LogUtil.log("parseFinancialDetails", "parseFinancialDetails error_no=" + error_no + "parseFinancialDetails error_desc" + error_desc);
  }
}

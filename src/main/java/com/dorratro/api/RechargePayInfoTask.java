/*
 * Requests pay info for a recharge with style 5 and posts the result to a Handler with what =
 * 1617. run sends the user id, current token and amount through HttpCtrl with the owner's trade
 * module and recharge action. It reads error_no, error_desc and, on success, the payInfo string
 * from the JSON reply. A server error is posted with error_no itself in arg1 and error_desc as
 * obj, and success with arg1 = 0 and payInfo as obj.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class RechargePayInfoTask implements Runnable {

    final PayCtrl owner;
    final String userId;
    final String bankMoney;
    final Handler resultHandler;

    RechargePayInfoTask(PayCtrl ctrl, String userId1, String bankMoney1, Handler handler) {
        owner = ctrl;
        userId = userId1;
        bankMoney = bankMoney1;
        resultHandler = handler;
    }

    @Override
    public void run() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        // LoginCtrl.currentUser must be set before run; a null user throws here, outside the try
        // block.
        params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
        params.put("bankMoney", bankMoney);
        // The amount is sent as both bankMoney and money, and style is fixed at 5.
        params.put("money", bankMoney);
        params.put("style", String.valueOf(5));
        try {
            String resultString = HttpCtrl.sendRequest(owner.tradeModule, owner.rechargeAction, params);
            LogUtil.log(owner.tag, owner.tag + " getRechargeAlipayInfo alipay:" + resultString);
            final JSONTokener jsonTokenizer = new JSONTokener(resultString);
            final JSONObject jsonParser = (JSONObject) jsonTokenizer.nextValue();
            int errorNo = jsonParser.getInt("error_no");
            String errorDesc = jsonParser.getString("error_desc");
            if (errorNo != 0) {
                if (null != resultHandler) {
                    Message msg = new Message();
                    msg.what = 1617;
                    msg.arg1 = errorNo;
                    msg.obj = errorDesc;
                    resultHandler.sendMessage(msg);
                }
            } else {
                // payInfo must be present on success; a missing key throws JSONException and the
                // catch posts -1 instead.
                String payInfo = jsonParser.getString("payInfo");
                if (null != resultHandler) {
                    Message msg = new Message();
                    msg.what = 1617;
                    msg.arg1 = errorNo;
                    msg.obj = payInfo;
                    resultHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            if (resultHandler != null) {
                Message msg = new Message();
                msg.what = 1617;
                // Exceptions always post arg1 = -1 with a fixed failure text, while server errors
                // put the server's own error_no in arg1.
                msg.arg1 = -1;
                msg.obj = "充值失败";
                resultHandler.sendMessage(msg);
            }
        }
    }
}

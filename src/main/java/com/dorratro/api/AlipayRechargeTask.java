/*
 * Runs one recharge request on the thread that executes it and reports the outcome to a Handler as
 * one message with what = 1618. run builds the request from the constructor's values plus the
 * current login token, and sends it through HttpCtrl with the owner's trade module and recharge
 * action. It then reads error_no and error_desc from the JSON reply. A zero error_no hands the
 * whole reply to the owner's parseWeixinPayModel and posts that result; any other outcome posts an
 * error code with text instead.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;
import com.dorratro.wanwupay.wxpay.WeixinPayModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class AlipayRechargeTask implements Runnable {
    final PayCtrl owner;
    final String bankMoney;
    final String userId;
    final String memberIp;
    final Handler resultHandler;

    AlipayRechargeTask(PayCtrl ctrl, String userId1, String bankMoney1, String ip, Handler handler) {
        owner = ctrl;
        userId = userId1;
        bankMoney = bankMoney1;
        memberIp = ip;
        resultHandler = handler;
    }

    @Override
    public void run() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        // The token is read at run time, so LoginCtrl.currentUser must be set before the task
        // runs; a null user would throw here, outside the try block.
        params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
        params.put("bankMoney", bankMoney);
        // The same amount goes out as both bankMoney and money, and style is fixed at 4 for this
        // request.
        params.put("money", bankMoney);
        params.put("style", String.valueOf(4));
        params.put("member_ip", memberIp);
        try {
            final String resultString = HttpCtrl.sendRequest(owner.tradeModule, owner.rechargeAction, params);
            LogUtil.log(owner.tag, owner.tag + " getRechargeAlipayInfo alipay:" + resultString);
            final JSONTokener jsonTokenizer = new JSONTokener(resultString);
            // The cast expects a JSON object reply; any other value, or unreadable text, ends up
            // in the catch block.
            final JSONObject jsonParser = (JSONObject) jsonTokenizer.nextValue();
            int errorNo = jsonParser.getInt("error_no");
            String errorDesc = jsonParser.getString("error_desc");
            if (errorNo != 0) {
                if (null != resultHandler) {
                    Message msg = new Message();
                    msg.what = 1618;
                    msg.arg1 = errorNo;
                    msg.obj = errorDesc;
                    resultHandler.sendMessage(msg);
                }
            } else {
                // The reply is passed to the owner for parsing only on success, and arg1 carries
                // the zero error_no in that message.
                WeixinPayModel weixinPayModel = owner.parseWeixinPayModel(resultString);
                if (null != resultHandler) {
                    Message msg = new Message();
                    msg.what = 1618;
                    msg.arg1 = errorNo;
                    msg.obj = weixinPayModel;
                    resultHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            if (resultHandler != null) {
                Message msg = new Message();
                msg.what = 1618;
                // Every exception, including one thrown inside parseWeixinPayModel, is posted as
                // arg1 = -2 with a fixed failure text rather than the server's error_desc.
                msg.arg1 = -2;
                msg.obj = "充值失败";
                resultHandler.sendMessage(msg);
            }
        }
    }
}

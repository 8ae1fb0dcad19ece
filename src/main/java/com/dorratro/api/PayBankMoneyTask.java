/*
 * Sends one payment request built from the constructor's values and the current login token,
 * through HttpCtrl with the owner's trade module and pay action. It reports the result to a
 * Handler with what = 1617. arg1 is 0 on success, -1 with the server's error_desc when error_no is
 * nonzero, and -2 with the exception text when the request or JSON reading fails.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class PayBankMoneyTask implements Runnable {
    final PayCtrl owner;
    final Handler resultHandler;
    final int userId;
    final String bankMoney;
    final String money;
    final String outTradeNo;
    final int style;

    PayBankMoneyTask(PayCtrl ctrl, int userId1, String bankMoney1, String money1, String outTradeNo1, int style1, Handler handler) {
        owner = ctrl;
        userId = userId1;
        bankMoney = bankMoney1;
        money = money1;
        outTradeNo = outTradeNo1;
        style = style1;
        resultHandler = handler;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", String.valueOf(userId));
        // The token is read at run time, so LoginCtrl.currentUser must be set before the task
        // runs; a null user would throw before the try block.
        params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
        params.put("bankMoney", bankMoney);
        params.put("money", money);
        params.put("outTradeNo", outTradeNo);
        // Unlike the recharge tasks, style here comes from the caller.
        params.put("style", String.valueOf(style));
        try{
            String resultString = HttpCtrl.sendRequest(owner.tradeModule, owner.payAction, params);
            LogUtil.log(owner.tag, owner.tag + " payUseBankMoney resultString:" + resultString);
            final JSONTokener jsonTokenizer = new JSONTokener(resultString);
            final JSONObject jsonParser = (JSONObject) jsonTokenizer.nextValue();
            int errorNo = jsonParser.getInt("error_no");
            String errorDesc = jsonParser.getString("error_desc");
            // Success carries no payload; only arg1 = 0 marks it.
            if(errorNo==0){
                LogUtil.log(owner.tag, owner.tag + " payUseBankMoney error_no:" + errorNo);
                if(resultHandler!=null){
                    Message msg = new Message();
                    msg.what = 1617;
                    msg.arg1 = 0;
                    resultHandler.sendMessage(msg);
                }
            }else{
                Message msg = new Message();
                msg.what = 1617;
                msg.arg1 = -1;
                msg.obj = errorDesc;
                resultHandler.sendMessage(msg);
            }
        }catch(Exception e) {
            if(resultHandler!=null){
                Message msg = new Message();
                msg.what = 1617;
                msg.arg1 = -2;
                // Exception text is sent as the message object, so callers get a diagnostic string
                // rather than a fixed message.
                msg.obj = e.toString();
                resultHandler.sendMessage(msg);
            }
        }
    }
}

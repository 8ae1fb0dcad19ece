/*
 * Submits a payment for an existing trade number through trade/pay on a background thread, with
 * the given user id, both amounts and no style parameter. At most one Message reaches the handler:
 * arg1 is the server's error_no and obj its error_desc, or arg1 -1 with the exception's text when
 * the request or parsing fails.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class BankMoneyPayTask implements Runnable {
	final PayCtrl pay;
	final int userId;
	final String bankMoney;
	final String money;
	final String outTradeNo;
	final Handler handler;

	BankMoneyPayTask(PayCtrl pay, int userId, String bankMoney, String money, String outTradeNo, Handler handler) {
		this.pay = pay;
		this.userId = userId;
		this.bankMoney = bankMoney;
		this.money = money;
		this.outTradeNo = outTradeNo;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> paramMap = new HashMap<String, String>();
		// The user id comes from the caller, but the token still comes from LoginCtrl.currentUser,
		// which must be set because this runs before the try block.
		paramMap.put("userId", String.valueOf(userId));
		paramMap.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
		paramMap.put("bankMoney", bankMoney);
		paramMap.put("money", money);
		paramMap.put("outTradeNo", outTradeNo);

		try {
			String resultString = HttpCtrl.sendRequest(pay.tradeModule, pay.payAction, paramMap);
			LogUtil.debug(pay.tag, "" + pay.tag + " payUseBankMoney resultString:" + resultString);

			JSONTokener jsonParser = new JSONTokener(resultString);
			JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
			int error_no = jsonObject.getInt("error_no");
			String error_desc = jsonObject.getString("error_desc");
			LogUtil.debug(pay.tag, "" + pay.tag + " payUseBankMoney" + " error_no:" + error_no);
			if (handler != null) {
				Message msg = new Message();
				msg.arg1 = error_no;
				msg.obj = error_desc;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			if (handler != null) {
				Message msg = new Message();
				msg.arg1 = -1;
				msg.obj = e.toString();
				handler.sendMessage(msg);
			}
		}
	}

}

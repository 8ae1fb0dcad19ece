/*
 * Runs on its own thread to ask the trade/pay endpoint for payment info on an existing trade. It
 * sends the logged-in user's id and token, both amounts, the style code chosen by PayCtrl and the
 * trade number. The reply becomes one Message for the handler: arg1 carries the server's error_no,
 * and obj carries payInfo when error_no is 0 or error_desc otherwise.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class AlipayInitTask implements Runnable {
	final PayCtrl pay;
	final String bankMoney;
	final String money;
	final int style;
	final String outTradeNo;

	final Handler handler;

	AlipayInitTask(PayCtrl pay, String bankMoney, String money, int style, String outTradeNo, Handler handler) {
		this.pay = pay;
		this.bankMoney = bankMoney;
		this.money = money;
		this.style = style;
		this.outTradeNo = outTradeNo;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> paramMap = new HashMap<String, String>();
		// LoginCtrl.currentUser is read before the try block, so it must be set before the task
		// runs; otherwise the thread stops without sending any message.
		paramMap.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
		paramMap.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
		paramMap.put("bankMoney", bankMoney);
		paramMap.put("money", money);
		paramMap.put("style", String.valueOf(style));
		paramMap.put("outTradeNo", outTradeNo);

		try {
			String resultString = HttpCtrl.sendRequest(pay.tradeModule, pay.payAction, paramMap);
			LogUtil.debug(pay.tag, pay.tag + " initAlipay resultString:" + resultString);

			JSONTokener jsonParser = new JSONTokener(resultString);
			JSONObject person = (JSONObject) jsonParser.nextValue();
			int error_no = person.getInt("error_no");
			String error_desc = person.getString("error_desc");
			if (error_no != 0) {// 失败
				if (handler != null) {
					Message message = new Message();
					message.arg1 = error_no;
					message.obj = error_desc;
					handler.sendMessage(message);
				}
			} else {// 成功
				String payInfo = person.getString("payInfo");
				if (handler != null) {
					Message message = new Message();
					message.arg1 = error_no;
					message.obj = payInfo;
					handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
			if (handler != null) {
				Message message = new Message();
				message.arg1 = -1;
				handler.sendMessage(message);
			}
		}
	}

}

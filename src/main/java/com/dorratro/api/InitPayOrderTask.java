/*
 * Runs one trade/initpay request on a background thread and passes the raw reply to
 * PayCtrl.handleTradeResponse, which builds the handler's message.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates a payment trade for orderIds through trade/initpay. The reply is reported by
 * PayCtrl.handleTradeResponse, and a failed request as what 1619 with arg1 -2.
 */
class InitPayOrderTask implements Runnable {
	final PayCtrl pay;
	final String orderIds;
	final Handler handler;

	InitPayOrderTask(PayCtrl pay, String orderId, Handler handler) {
		this.pay = pay;
		// The single orderId argument is stored, and later sent, unchanged as the orderIds
		// parameter.
		this.orderIds = orderId;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
		paramMap.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
		paramMap.put("orderIds", orderIds);

		String responseString;
		try {
			responseString = HttpCtrl.sendRequest(pay.tradeModule, pay.initPayAction, paramMap);
			LogUtil.debug(pay.tag, "" + pay.tag + " PayHttpCtrl  initPayOrder:" + responseString);
			pay.handleTradeResponse(responseString, handler);
		} catch (Exception e) {
			if (handler != null) {
				Message msg = new Message();
				msg.what = 1619;
				msg.arg1 = -2;
				handler.sendMessage(msg);
			}
		}
	}
}

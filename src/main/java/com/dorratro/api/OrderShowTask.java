/*
 * Requests one order from order/show on a background thread, passing the model's order id to
 * sendRequestWithPath, and gives the reply to OrderShowCtrl.handleResponse.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

class OrderShowTask implements Runnable {
	final OrderShowCtrl ctrl;
	final Handler handler;

	OrderShowTask(OrderShowCtrl ctrl, Handler handler) {
		this.ctrl = ctrl;
		this.handler = handler;
	}

	@Override
	public void run() {
		Map<String, String> paramMap = new HashMap<String, String>();
		// The request is sent without userId and token when nobody is logged in.
		if (LoginCtrl.currentUser != null) {
			paramMap.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
			paramMap.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
		}
		try {
			String resultString = HttpCtrl.sendRequestWithPath(ctrl.module, ctrl.action,
					String.valueOf("" + ctrl.model.getOrderId()), paramMap);
			LogUtil.debug(ctrl.tag, "OrderShowHttpCtrl resultString=" + resultString);
			ctrl.handleResponse(resultString, handler);
		} catch (Exception e) {
			e.printStackTrace();
			if (handler != null) {
				Message message = new Message();
				message.arg1 = -2;
				handler.sendMessage(message);
			}
		}
	}
}

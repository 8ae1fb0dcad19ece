/*
 * Cancels an order on a worker thread. It builds a parameter map from the logged-in user's id and
 * token plus the order id and text, and sends it through HttpCtrl.sendRequest using the module and
 * function names held by the OrderHttpCtrl. The outcome goes back to the caller's Handler as a
 * message with what 1281, so one handler case covers both a server reply and a failure.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class CancelOrderTask implements Runnable {
	final String orderId;
	final String text;
	final Handler handler;
	final OrderHttpCtrl ctrl;

	CancelOrderTask(final OrderHttpCtrl ctrl, final String orderId,
			final String text, final Handler h) {
		this.ctrl = ctrl;
		this.orderId = orderId;
		this.text = text;
		this.handler = h;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();

		// LoginCtrl.currentUser is read before the try block, so a login must have set it before
		// this task runs.
		params.put("userId",
				String.valueOf(LoginCtrl.currentUser.getUserID()));
		params.put("token",
				String.valueOf(LoginCtrl.currentUser.getToken()));

		// The request type is fixed at 2 for every cancellation, and callers cannot choose it.
		params.put("type", String.valueOf(2));
		params.put("orderId", orderId);
		params.put("text", text);

		try {
			String str = HttpCtrl.sendRequest(ctrl.orderGoodsFunction,
					ctrl.cancelOrderFunction, params);

			LogUtil.log(ctrl.tag, ctrl.tag + " cancleOrder:" + str);
			JSONObject jsonCloudObject = (JSONObject) new JSONTokener(str)
					.nextValue();
			int error_no = jsonCloudObject.getInt("error_no");
			String error_desc = jsonCloudObject.getString("error_desc");

			if (handler != null) {
				Message msg = new Message();
				msg.what = 1281;
				msg.arg1 = error_no;
				msg.obj = error_desc;
				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			// Any exception is reported as arg1 -2 with no obj, whether it comes from the network
			// or from a reply without error_no or error_desc.
			if (handler != null) {
				Message msg = new Message();
				msg.what = 1281;
				msg.arg1 = -2;
				handler.sendMessage(msg);
			}
		}
	}
}

/*
 * Sends a nickname change for the current user on a worker thread and passes the server's error_no
 * and error_desc to a Handler in arg1 and obj. The user id and token are read from
 * LoginCtrl.currentUser, so a login must have set it first.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class ChangeNickNameTask implements Runnable {
	final LoginCtrl loginCtrl;
	final String nickName;
	final Handler handler;

	ChangeNickNameTask(final LoginCtrl loginCtrl, final String nickname, final Handler h) {
		this.loginCtrl = loginCtrl;
		nickName = nickname;
		handler = h;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
		params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
		params.put("nickName", this.nickName);

		try {
			String str = HttpCtrl.sendRequest("user", "changeNickName", params);
			LogUtil.log("", "" + str);

			JSONObject jsonCloudObject = (JSONObject) new JSONTokener(str)
					.nextValue();
			int error_no = jsonCloudObject.getInt("error_no");
			String error_desc = jsonCloudObject.getString("error_desc");

			// With no handler the reply is still parsed, so a malformed reply is caught silently
			// and nothing is sent.
			if (handler == null) {
				return;
			}

			// Unlike CancelOrderTask, what stays 0. The handler tells success from failure by arg1
			// alone, and -2 marks an exception.
			Message msg = new Message();
			msg.arg1 = error_no;
			msg.obj = error_desc;
			handler.sendMessage(msg);

		} catch (Exception e) {
			if (handler != null) {
				Message msg = new Message();
				msg.arg1 = -2;
				handler.sendMessage(msg);
			}
		}
	}
}

/*
 * Resets the password for a mobile number on a worker thread, using an authorization code, through
 * the "user" module's reset function. The handler gets arg1 0 on success, -1 with the server's
 * description in obj on a server error, and -2 with no obj when the request or parsing throws.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class ResetPasswordTask implements Runnable {
	final LoginCtrl loginCtrl;
	final String mobile;
	final String password;
	final String authCode;
	final Handler handler;
	/**
	 * After the controller, the arguments are mobile, new password and auth code, the order
	 * LoginCtrl.resetPassword passes them.
	 */
	ResetPasswordTask(LoginCtrl loginctrl, String s, String s1, String s2,
			Handler handler1) {
		loginCtrl = loginctrl;
		mobile = s;
		password = s1;
		authCode = s2;
		handler = handler1;
	}

	@Override
	public void run() {

		Map<String, String> params = new HashMap<String, String>();

		params.put("mobile", mobile);
		params.put("password", password);
		params.put("authCode", authCode);

		try {
			String str = HttpCtrl.sendRequest(loginCtrl.moduleName,
					loginCtrl.resetPasswordFunction, params);
			LogUtil.log("", "LoginCtrl resetPassword tpe=" + str);

			JSONObject jsonCloudObject = (JSONObject) new JSONTokener(str)
					.nextValue();
			int error_no = jsonCloudObject.getInt("error_no");
			String error_desc = jsonCloudObject.getString("error_desc");

			if (error_no == 0) {
				if (handler != null) {
					Message msg = new Message();
					msg.arg1 = error_no;
					handler.sendMessage(msg);
				}
			} else {
				// Any non-zero error_no is collapsed to -1, so the server's own code is not passed
				// on.
				Message msg = new Message();
				msg.arg1 = -1;
				msg.obj = error_desc;
				handler.sendMessage(msg);
			}

		} catch (Exception e) {
			if (handler != null) {
				Message msg = new Message();
				msg.arg1 = -2;
				handler.sendMessage(msg);
			}
		}
	}
}

/*
 * Registers a new account on a worker thread. It sends the six fields to the "user" module's
 * register function and forwards the server's error_no and error_desc to the Handler in arg1 and
 * obj.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class RegisterTask implements Runnable {
	final LoginCtrl loginCtrl;
	final String userName;
	final String mobile;
	final String password;
	final String authCode;
	final String invitationCode;
	final String recommendId;
	final Handler handler;

	/**
	 * After the user name, the arguments map in order to mobile, password, authCode,
	 * invitationCode and recommendId, the order LoginCtrl.registUser passes them.
	 */
	RegisterTask(LoginCtrl loginctrl, String username, String s1, String s2,
			String s3, String s4, String s5, Handler handler1) {
		loginCtrl = loginctrl;
		userName=username;
		mobile=s1;
		password=s2;
		authCode=s3;
		invitationCode=s4;
		recommendId=s5;
		handler=handler1;
	}

	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userName", userName);
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("authCode", authCode);
		params.put("invitationCode", invitationCode);
		params.put("recommendId", recommendId);

		try {
			String str = HttpCtrl.sendRequest(loginCtrl.moduleName, loginCtrl.registerFunction, params);

			JSONObject jsonCloudObject = (JSONObject) new JSONTokener(str).nextValue();
			int error_no = jsonCloudObject.getInt("error_no");
			String error_desc = jsonCloudObject.getString("error_desc");

			if (handler != null) {
				Message msg = new Message();
				msg.arg1 = error_no;
				msg.obj = error_desc;
				handler.sendMessage(msg);
			}

			// The reply is logged only after the handler is notified, and not at all when parsing
			// fails.
			LogUtil.log("", "LoginCtrl registUser tpe=" + str);
		} catch (Exception e) {
			// An exception is reported as arg1 -1 with the exception text in obj, so arg1 alone
			// does not tell it apart from a server reply with error_no -1.
			if (handler != null) {
				Message msg = new Message();
				msg.arg1 = -1;
				msg.obj = e.toString();
				handler.sendMessage(msg);
			}
		}
	}
}

/*
 * Performs a login on a worker thread by sending the caller's parameters to the "user" login
 * function and parsing the reply with LoginCtrl.parseLoginUser. On success it makes that user the
 * current session, stores it with its password through the database controller, and broadcasts
 * "user_login_broadcast". The handler then gets the user in obj, or null in obj when the login was
 * refused.
 */
package com.dorratro.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.dorratro.config.AppInitializer;
import com.dorratro.infomodel.LoginUserModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.App;

import java.util.Map;

class LoginTask implements Runnable {
	final LoginCtrl loginCtrl;
	final Map params;
	final Handler handler;

	LoginTask(final LoginCtrl loginCtrl, final Map param, final Handler h) {
		this.loginCtrl = loginCtrl;
		this.params = param;
		this.handler = h;
	}

	@Override
	public void run() {
		try {

			LogUtil.log("", "LoginCtrl parmats"
					+ params.get("userName"));

			// Before the request, currentUser is loaded from the stored user record, so any saved
			// session is in place while this login is in flight. It is replaced only if the login
			// succeeds.
			LoginCtrl.currentUser = AppInitializer.dbCtrl
					.getLoginUserInfos();

			String backStr = HttpCtrl
					.sendRequest(
							loginCtrl.moduleName,
							loginCtrl.loginFunction,
							params);
			LogUtil.log(
					"",
					"LoginCtrl userino received");

			LoginUserModel user = LoginCtrl
					.parseLoginUser(backStr);
			if (user != null) {
				LoginCtrl.currentUser = user;
				LoginCtrl.currentUser
						.setUserPic(loginCtrl
								.getPicUrl(LoginCtrl.currentUser
										.getUserID()));
				// The password is read from the literal "password" key of the request map.
				user.setUserPassword((String) params
						.get("password"));
				AppInitializer.dbCtrl
						.updataLoginUserInfo(user);
				Intent intent = new Intent();
				intent.setAction("user_login_broadcast");
				App.getInstance().sendBroadcast(intent);
			}

			if (handler != null) {
				Message msg = new Message();
				msg.obj = user;

				handler.sendMessage(msg);
			}
		} catch (Exception e) {
			LogUtil.log("",
					"LoginCtrl userino e="
							+ e.toString());
			// A thrown failure is told apart from a refused login by arg1 -2, and both carry null
			// in obj.
			if (handler != null) {
				Message msg = new Message();
				msg.arg1 = -2;
				msg.obj = null;

				handler.sendMessage(msg);
			}

		}
	}
}

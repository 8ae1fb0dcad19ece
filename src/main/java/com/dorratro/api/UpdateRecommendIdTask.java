/*
 * Sends a new recommend id for the logged-in user to the "user" module's "updateRecommendId"
 * function on a worker thread. It uses the user id and token from LoginCtrl.currentUser and
 * forwards error_no and error_desc to the Handler.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

class UpdateRecommendIdTask implements Runnable {
	final LoginCtrl loginCtrl;
	final String mRecommendId;
	final Handler handler;

	UpdateRecommendIdTask(final LoginCtrl loginCtrl, final String recommendID, final Handler h) {
		this.loginCtrl = loginCtrl;
		mRecommendId = recommendID;
		handler = h;
	}

	@Override
	public void run() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
		params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
		params.put("recommendId", mRecommendId);

		try {
			String str = HttpCtrl.sendRequest("user", "updateRecommendId",
					params);
			LogUtil.log("", "" + str);

			JSONObject jsonCloudObject = (JSONObject) new JSONTokener(str)
					.nextValue();
			int error_no = jsonCloudObject.getInt("error_no");
			String error_desc = jsonCloudObject.getString("error_desc");

			// Without a handler the reply is parsed and then dropped.
			if (handler == null) {
				return;
			}

			Message msg = new Message();
			msg.arg1 = error_no;
			msg.obj = error_desc;
			handler.sendMessage(msg);

		} catch (Exception e) {
			// Failures come as arg1 -1 with the exception text in obj, whereas ChangeNickNameTask
			// uses -2 with no obj, so handlers for the two tasks read failures differently.
			if (handler != null) {
				Message msg = new Message();
				msg.arg1 = -1;
				msg.obj = e.toString();
				handler.sendMessage(msg);
			}
		}
	}
}

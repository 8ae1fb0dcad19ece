package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.request.base.GsonUtils;
import com.dorratro.request.response.GetShopListResponse;
import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the shops bound to the logged-in user (shop/get) after a login, so the app knows whether
 * the user has a shop. The answer is one message: arg2 0 and obj a ShopInfoList on success, arg2
 * the error_no (or -2 when the request or the reply fails) otherwise. bindHandler is the same
 * call as load.
 */
public class LoginPresenter {
	static String logTag = "LoginPresenter";
	String shopModule = "shop";
	String getAction = "get";

	public void load(Handler handler) {
		new Thread(new ShopListTask(this, handler)).start();
	}

	public void bindHandler(Handler handler) {
		load(handler);
	}

	static class ShopListTask implements Runnable {
		final LoginPresenter owner;
		final Handler handler;

		ShopListTask(LoginPresenter owner, Handler handler) {
			this.owner = owner;
			this.handler = handler;
		}

		@Override
		public void run() {
			Message msg = new Message();
			try {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
				params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
				String result = HttpCtrl.sendRequest(owner.shopModule, owner.getAction, params);
				LogUtil.log(logTag, "shop list result=" + result);
				GetShopListResponse response = GsonUtils.fromJson(result, GetShopListResponse.class);
				int errorCode = Integer.parseInt(response.error_no);
				msg.arg2 = errorCode;
				if (errorCode == 0) {
					ShopInfoList shopInfoList = new ShopInfoList();
					if (response.shops != null) {
						shopInfoList.shops = response.shops.result;
					}
					msg.obj = shopInfoList;
				}
			} catch (Exception e) {
				msg.arg2 = -2;
				msg.obj = null;
			}
			if (handler != null) {
				handler.sendMessage(msg);
			}
		}
	}
}

/*
 * Sends a device report by HTTP GET when AppInitializer.baseUrl is non-empty. It then schedules
 * itself to run again after ReportLauncher.reportIntervalMs, whether or not anything was sent. The
 * report carries the logged-in user's id, the base URL, the Android id, the device model, the OS
 * release, the mobile country and network codes and the language. The response goes to a
 * BlackholeHttpResponseHandler.
 */
package com.dorratro;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.BlackholeHttpResponseHandler;
import com.dorratro.api.LoginCtrl;
import com.dorratro.config.AppInitializer;
import com.dorratro.infomodel.LoginUserModel;
import com.dorratro.request.base.HttpUtils;
import com.dorratro.tools.DelayUtils;
import com.dorratro.tools.DeviceInfo;

/**
 * 采集数据，上报至服务器
 * 
 */
final class ReportTask implements Runnable {
	public void run() {

		// 数据采集
		String baseurl = AppInitializer.baseUrl;
		if (!TextUtils.isEmpty(baseurl)) {
			LoginUserModel userModel = LoginCtrl.currentUser;

			RequestParams params = new RequestParams();
			params.put("appId", 1);
			// user_id is left out when no user is logged in.
			if (userModel != null) {
				params.put("user_id", userModel.getUserID());
			}
			params.put("regId", baseurl);
			params.put("aid", DeviceInfo.getAndroidId());
			params.put("apkversion", 11);
			// The key "version" holds Build.MODEL, and the key "sdkversion" holds the OS release
			// string.
			params.put("version", android.os.Build.MODEL);
			params.put("sdkversion", android.os.Build.VERSION.RELEASE);
			params.put("mcc", DeviceInfo.getMcc());
			params.put("mnc", DeviceInfo.getMnc());
			params.put("cl", DeviceInfo.getLanguage2());
			params.put("channel", 0);

			HttpUtils.get("https://api.appvendor.example/report/android", params,
					new BlackholeHttpResponseHandler());
		}

		// Scheduling sits outside the if, so the task keeps running every interval even while
		// baseUrl is empty.
		DelayUtils.schedule(this,
				ReportLauncher.reportIntervalMs);// 每过4小时启动一次
	}
}

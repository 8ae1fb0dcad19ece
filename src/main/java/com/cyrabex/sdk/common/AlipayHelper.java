package com.cyrabex.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.cyrabex.sdk.util.Logger;

public class AlipayHelper {
	private static AlipayHelper instance;
	Activity activity;
	static Handler handler = new PayResultHandler();

	private AlipayHelper(Context context) {
		activity = (Activity) context;
	}

	/**
	 * The latest context is kept and replaces earlier ones. It must be an Activity, or the
	 * cast fails.
	 */
	public static AlipayHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AlipayHelper(context);
		} else {
			instance.activity = (Activity) context;
		}

		return instance;
	}

	/**
	 * Pays with the pay_params saved by the latest order or recharge response. It is null if none
	 * has arrived.
	 */
	public void pay() {
		String payInfo = getPayInfo();
		Logger.info("payInfo = " + payInfo);
		Runnable payRunnable = new AlipayTask(this, payInfo);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	private String getPayInfo() {
		return QTConfig.payParams;
	}
}

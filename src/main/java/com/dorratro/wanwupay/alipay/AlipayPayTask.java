/*
 * Runnable that calls the Alipay SDK's pay with the signed order string on its own thread, waits
 * for the returned result string and posts it to the handler as a message with what set to 1.
 */
package com.dorratro.wanwupay.alipay;

import android.os.Handler;
import android.os.Message;

class AlipayPayTask implements Runnable {
	final AlipayController controller;
	final String orderInfo;
	final Handler handler;

	AlipayPayTask(AlipayController alipaycontroller, String s, Handler h) {
		controller = alipaycontroller;
		orderInfo = s;
		handler = h;
	}

	@Override
	public void run() {
		String s = new com.alipay.sdk.app.PayTask(controller.activity).pay(orderInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = s;
		handler.sendMessage(msg);
	}
}

/*
 * Starts Alipay payments on a background thread. One path takes a parameter string and puts quotes
 * around its values first. The other builds order info from an OrderPayModel, signs it and
 * URL-encodes the signature. Both paths run a task on a new thread, and the SDK result reaches the
 * caller only through the given Handler.
 */
package com.dorratro.wanwupay.alipay;

import android.app.Activity;
import android.os.Handler;

import com.dorratro.infomodel.OrderPayModel;
import com.dorratro.tools.LogUtil;

import java.net.URLEncoder;

public class AlipayController {
	private static String TAG = "AlipayCtrl";

	Activity activity;
	
	private AlipayOrderInfo orderInfoBuilder;

	public AlipayController(Activity activity) {
		this.activity = activity;
		orderInfoBuilder = new AlipayOrderInfo(activity);
	}

	public int payWithOrderInfo(String orderInfoStr, Handler handler) {
		// Puts quotes around each value: "a=1&b=2" becomes a="1&b="2, then a="1"&b="2, and the
		// closing quote appended next gives a="1"&b="2".
		orderInfoStr = orderInfoStr.replaceAll("=", "=\"");
		orderInfoStr = orderInfoStr.replaceAll("&", "\"&");
		orderInfoStr = orderInfoStr + "\"";
		
		AlipayRawPayTask alipayTask = new AlipayRawPayTask(this, orderInfoStr, 
				handler);
		Thread payThread = new Thread(alipayTask);
		payThread.start();
		return 0;
	}
	
	public int pay(OrderPayModel moPayModel, Handler handler) {
		int result = 0;
		if (moPayModel == null) {
			// Return codes are -2 for a null model, -1 when URL-encoding the signature throws, and
			// 0 once the pay thread has started, which is before the payment finishes.
			return -2;
		} else {
			// 1. build original order info
			String optOrderInfo = orderInfoBuilder.buildOrderInfo(
					moPayModel.getOrderName(), moPayModel.getOrderBody(),
					moPayModel.getOrderMoney(), moPayModel.getOrderOutTradeNo());

			// 2. sign
			String sign = orderInfoBuilder.signOrder(optOrderInfo);

			try {
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (Exception e) {
				LogUtil.error(TAG, TAG + "sign e=" + e.toString());
				return -1;
			}

			// 3. run the pay task in a new thread
			String payOrderInfo = optOrderInfo + "&sign=" + "\"" + sign + "\""
					+ "&" + orderInfoBuilder.getSignType();

			AlipayPayTask alipayTask = new AlipayPayTask(this, payOrderInfo, 
					handler);
			Thread payThread = new Thread(alipayTask);
			payThread.start();
		}
		return result;
	}
}

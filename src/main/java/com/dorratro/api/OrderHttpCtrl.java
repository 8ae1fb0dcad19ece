/*
 * Holds the module and function names for order requests. cancelOrder starts a CancelOrderTask on
 * a new thread, which reads tag, orderGoodsFunction and cancelOrderFunction from this instance.
 */
package com.dorratro.api;

import android.os.Handler;

/**
 * <p>订单后台</p>
 */
public class OrderHttpCtrl {
	String tag = "OrderHttpCtrl";
	private String className = "";
	private String findFunction = "";
	private String detailFunction = "";

	/**
	 * These are package-private so CancelOrderTask can pass them to HttpCtrl.sendRequest as module
	 * and function.
	 */
	String orderGoodsFunction = "";
	String cancelOrderFunction = "";

	public OrderHttpCtrl() {
		orderGoodsFunction = "ordergoods";
		cancelOrderFunction = "cancelorder";
		className = "order";
		findFunction = "find";
		detailFunction = "getDetail";
	}

	public void cancelOrder(String orderId, String message, final Handler handler) {

		new Thread(new CancelOrderTask(this, orderId, message, handler)).start();
	}

}

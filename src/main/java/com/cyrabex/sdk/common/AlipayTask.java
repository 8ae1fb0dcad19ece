/*
 * Runs the Alipay PayTask with the helper's current activity and pay string, then posts the raw
 * result string as a what=1 message to AlipayHelper's shared static handler for logging.
 */
package com.cyrabex.sdk.common;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.cyrabex.sdk.util.Logger;

class AlipayTask implements Runnable{
	final AlipayHelper outer;
	final String payInfo;
	
	AlipayTask(AlipayHelper outer,String payInfo){
		this.outer = outer;
		this.payInfo = payInfo;
	}
	
	@Override
	public void run() {
		PayTask alipay = new PayTask(outer.activity);
		String result = alipay.pay(payInfo);
		
		Logger.info("支付宝支付结果 = " + result);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		
		AlipayHelper.handler.sendMessage(msg);
	}
}

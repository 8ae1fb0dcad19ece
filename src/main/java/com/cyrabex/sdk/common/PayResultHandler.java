/*
 * Logs the messages posted to AlipayHelper's static handler. For what=1 the raw Alipay result
 * string is parsed into an AlipayResult and logged according to its resultStatus code. For what=2
 * the object is logged as a check result, and any other what is ignored. Nothing is reported back
 * to the code that started the payment.
 */
package com.cyrabex.sdk.common;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cyrabex.sdk.model.bean.AlipayResult;
import com.cyrabex.sdk.util.Logger;

final class PayResultHandler extends Handler {
	@Override  
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1: {
        	// msg.obj must be a String here; AlipayTask sets it to the string returned by
        	// PayTask.pay.
        	AlipayResult alipayResult = new AlipayResult((String)msg.obj);
        	
            String resultStatus = alipayResult.resultStatus;
            // resultStatus 为“9000”代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 支付成功
                Logger.debug("支付宝返回交易成功");
            } else if(TextUtils.equals(resultStatus, "8000")){
            	//支付结果确认中
            	Logger.debug("支付宝返回交易结果确认中");
            } else if(resultStatus.equals("6001")){
	              // 用户中途取消
            	Logger.debug("用户取消操作");
            } else {
            	//支付失败
            	Logger.debug("支付宝返回交易失败 , rspcode= " + resultStatus);
            }
            break;
        }
        case 2: {
        	Logger.debug("检查结果为：" + msg.obj);
        	break;
        }
        default:
            break;
        }
    }
}

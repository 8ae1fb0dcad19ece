/*
 * Shows a fixed toast when the WeChat step reports an error; the listener is not told.
 */
package com.dorratro.wanwupay.checkout;

import com.cyrabex.sdk.common.ErrorCallback;
import com.dorratro.tools.ToastUtils;

class WxRegisterCallback implements ErrorCallback {
	final PaymentFlow flow;
	WxRegisterCallback(final PaymentFlow flow) {
		this.flow = flow;
	}
	@Override
	public void onError(String error) {
		ToastUtils.showToast("启动微信失败");


	}
}

package com.dorratro.wanwupay.checkout;

import com.cyrabex.sdk.common.n;
import com.dorratro.tools.ToastUtils;

class WxRegisterCallback implements n {
	final PaymentFlow flow;
	WxRegisterCallback(final PaymentFlow flow) {
		this.flow = flow;
	}
	@Override
	public void a(String error) {
		ToastUtils.showToast("启动微信失败");


	}
}

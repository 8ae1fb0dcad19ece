/*
 * Drives one checkout through a chain of callbacks. startPayment fetches a user token,
 * TokenCallback then calls requestOrderToken, OrderTokenCallback queries settings, and
 * SettingCallback either opens the cashier screen or calls submitOrder, whose success leads to
 * registerWxApp. Each callback keeps a reference to this object and uses its payClient, which only
 * startPayment sets, so startPayment must run first. The caller learns the outcome only through
 * the PaymentListener.
 */
package com.dorratro.wanwupay.checkout;

import android.app.Activity;
import android.content.Intent;

import com.cyrabex.sdk.activity.CashierActivity;
import com.cyrabex.sdk.common.QTEnviroment;
import com.cyrabex.sdk.common.QTPayManager;
import com.cyrabex.sdk.common.WxPayManager;
import com.cyrabex.sdk.config.SdkConfig;
import com.cyrabex.sdk.entity.ExtraInfo;
import com.cyrabex.sdk.entity.Good;
import com.cyrabex.sdk.entity.Order;
import com.cyrabex.sdk.entity.QTHolder;
import com.dorratro.api.LoginCtrl;
import com.dorratro.request.QFGetOrderTokenRequest;
import com.dorratro.request.QFGetTokenRequest;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentFlow
{
	int payType;
	List<Good> goods;
	String mobile;
	String orderId;
	QTPayManager payClient;
	private Activity activity;

	public PaymentFlow(Activity context, String orderId, int payType, List<Good> goods, String mobile)
	{
		this.orderId = orderId;
		this.payType = payType;
		this.goods = goods;
		this.mobile = mobile;
		this.activity = context;

		// Each construction replaces the SDK-wide static payTypes list.
		ArrayList<String> payList = new ArrayList<String>();

		payList.add("1");
		payList.add("2");
		SdkConfig.payTypes = payList;
	}

	public boolean startPayment(final PaymentListener listener, final int merchantId)
	{
		this.payClient = QTPayManager.getInstance(activity.getApplicationContext());
		// 设置接口环境为工作环境
		this.payClient.setEnvironment(QTEnviroment.WORK);
		// Null or empty goods return false before any request is sent, which also keeps
		// goods.get(0) in SettingCallback from failing; payClient is still set by then.
		if (goods == null || goods.size() <= 0) {
			return false;
		}
		// Needs LoginCtrl.currentUser to be set. The merchantId argument lands in TokenCallback's
		// payType field.
		QFGetTokenRequest request = new QFGetTokenRequest(LoginCtrl.currentUser.getUserName());
		request.execute(new TokenCallback(this, merchantId, listener));
		return true;

	}
	void requestOrderToken(final int amount, final PaymentListener listener, final String orderId, final int realAmount, final List<Good> goods,
						   final String mobile) {

		QFGetOrderTokenRequest request = new QFGetOrderTokenRequest(orderId);
		// Arguments are passed by position, so amount fills the callback's payType field, orderId
		// its orderToken field and realAmount its amount field.
		request.execute(new OrderTokenCallback(this, listener, amount, orderId, realAmount, goods, mobile));
	}

	void submitOrder(final PaymentListener listener, final String orderId, final int amount, final int payType,
					 final String name, final String mobile)
	{

		// The same amount feeds both the total and the paid amount, so 1500 becomes "1500" in
		// each.
		Order order = new Order();
		order.setOrder_token(orderId);
		order.setTotal_amt(String.valueOf(amount)); // 总金额
		order.setPay_type(String.valueOf(payType)); // 支付方式
		order.setPay_amt(String.valueOf(amount)); // 商家实收金额
		order.setGoods_name(name);

		order.setMobile(mobile);
		payClient.createOrder(order, new OrderSubmitCallback(this, listener));

	}

	final void registerWxApp(PaymentListener listener) {
		WxPayManager.getInstance(activity).checkVersionAndPay(new WxRegisterCallback(this));
		// onReady fires as soon as the WeChat call has been made, without waiting for any
		// WxRegisterCallback error.
		listener.onReady();
	}
	final void openCashier(String orderId, int realAmount, List<Good> goods2, String mobile2) {
		List<ExtraInfo> extrasList = new ArrayList<ExtraInfo>();
		ExtraInfo ei = new ExtraInfo("", mobile2);

		extrasList.add(ei);
		QTHolder holder = new QTHolder(2, realAmount, goods2, extrasList, mobile2);
		Intent intent = new Intent(activity, CashierActivity.class);
		intent.putExtra("qt", holder);
		// The cashier's result returns through the activity's onActivityResult with request code
		// 0x101, which is 257.
		activity.startActivityForResult(intent, 0x101);
		activity.overridePendingTransition(R.anim.qt_slide_in_from_bottom,
				R.anim.qt_slide_out_to_top);
	}


}

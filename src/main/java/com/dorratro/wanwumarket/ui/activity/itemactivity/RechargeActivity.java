/*
 * Sets up a recharge screen with an amount field, a payment method selector, and Alipay and WeChat
 * Pay controllers created in onCreate. The amount field is limited by
 * CommonUtils.addDecimalLimitWatcher. Clicks on the back arrow, back text and recharge button go
 * to RechargeClickListener, and payment replies go to two Handler fields. The listener and both
 * handlers are built around this activity.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.api.PayCtrl;
import com.dorratro.tools.CommonUtils;
import com.dorratro.view.itemview.PayMentView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwupay.alipay.AlipayController;
import com.dorratro.wanwupay.wxpay.WXPay;

import java.text.DecimalFormat;

public class RechargeActivity extends WWBaseActivity {

	private ImageView backImage;
	private TextView backText;
	EditText moneyEdit;
	PayMentView paymentSelect;
	private TextView rechargeButton;
	AlipayController payManager;
	RelativeLayout loadingLayout;

	PayCtrl bankCardRequest = new PayCtrl();

	WXPay wxPay;

	private DecimalFormat moneyFormat = new DecimalFormat("#.00");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_activity);
		payManager = new AlipayController(this);
		// Both controllers are built before initListeners, so they exist before any click can
		// reach the listener.
		wxPay = new WXPay(this, null);

		initListeners();
	}

	private void initListeners() {
		findViews();
		backImage.setOnClickListener(clickListener);
		backText.setOnClickListener(clickListener);
		rechargeButton.setOnClickListener(clickListener);
		CommonUtils.addDecimalLimitWatcher(moneyEdit);
	}

	private void findViews() {
		backImage = (ImageView) findViewById(R.id.withdrawals_back_img);
		backText = (TextView) findViewById(R.id.withdrawals_back_text);
		moneyEdit = (EditText) findViewById(R.id.recharge_money_edit);
		paymentSelect = (PayMentView) findViewById(R.id.recharge_payment_select);
		rechargeButton = (TextView) findViewById(R.id.account_recharge);

		loadingLayout = (RelativeLayout) findViewById(R.id.recharge_shade_detil_loadding);
	}

	/**
	 * Field initialisers run at construction, so this listener and the handlers exist before
	 * onCreate wires the views; the handlers run on the looper of the thread that builds the
	 * activity.
	 */
	private View.OnClickListener clickListener = new RechargeClickListener(this);

	Handler wxPayHandler = new Handler(new WxPayHandlerCallback(this));

	Handler payResultHandler = new Handler(new PayResultHandlerCallback(this));

}

/*
 * Runs a bank-card quick-pay screen. onCreate reads the order model, provider id, card number and
 * bank model from the launching Intent, and closes at once if the order model is missing. It then
 * fills in the bank icon, the name with a debit or credit label, the masked card number and the
 * amount. Listener and Handler helpers built with this activity share the package-visible fields:
 * inputs, isSending, isCounting, countdown, timer and paymentRequest. Leaving the screen by
 * cancelPay or payOrder always starts WXPayEntryActivity with a status model and then finishes
 * this activity.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.api.LoginCtrl;
import com.dorratro.api.PayCtrl;
import com.dorratro.infomodel.BankModel;
import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.infomodel.OrderIntentModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;
import com.dorratro.wanwumarket.wxapi.WXPayEntryActivity;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.Timer;

public class RonPayAcitivity extends WWBaseActivity
{
	/**
	 * 返回按钮
	 */
	private ImageView backImage;
	
	/**
	 * 返回文字
	 */
	private TextView backText;
	
	/**
	 * 账户余额
	 */
	private TextView lastMoneyText;
	
	/**
	 * 支付金额
	 */
	private TextView payMoneyText;
	
	/**
	 * 姓名
	 */
	EditText nameEdit;
	
	/**
	 * 身份证
	 */
	EditText idCardEdit;
	
	/**
	 * 卡号
	 */
	EditText cardNumberEdit;
	
	/**
	 * 验证码编辑
	 */
	EditText codeEdit;
	
	/**
	 * 提交支付
	 */
	private TextView submitText;
	
	/**
	 * 发送验证码
	 */
	TextView sendCodeText;
	
	private LinearLayout bankMessageLayout;
	
	/**
	 * Full card number from the "bank_no" extra. The screen shows only the masked form made by
	 * maskCardNo.
	 */
	String bankNo;
	/**
	 * 快捷支付请求
	 */
	PayCtrl paymentRequest = new PayCtrl();
	
	/**
	 * 发送验证码校验(true:正在发送验证码...)
	 */
	boolean isSending = false;
	
	/**
	 * 验证码计数(true:正在计数)
	 */
	boolean isCounting = false;
	
	/**
	 * Created in onCreate before the order-model check, so it exists even on the early-finish
	 * path.
	 */
	LoadingDialog loadingDialog = null;

	/**
	 * Pattern with two fixed decimals: 3.5 formats as "3.50", and 12 as "12.00".
	 */
	DecimalFormat decimalFormat = new DecimalFormat("0.00");

	/**
	 * onCreate finishes when this is null, so the rest of the activity can use it without a null
	 * check.
	 */
	IntentContectModel intentModel;

	private ImageView bankIconImage;
	private TextView bankNameText;
	private TextView cardNoText;

	private LinearLayout deadlineLayout;
	private LinearLayout securityCodeLayout;
	
	/**
	 * Defaults to 0 when the "providerId" extra is absent, and is forwarded on every payOrder
	 * call.
	 */
	private int providerId;
	
	/**
	 * 点击事件的监听器
	 */
	private View.OnClickListener clickListener = new RonPayStartClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ropay_layout_activity);
		loadingDialog=new LoadingDialog(this,true,R.string.string_loading);
		Intent intent = getIntent();
		intentModel = (IntentContectModel) intent
				.getSerializableExtra("Intent_contect_tag");
		providerId = intent.getIntExtra("providerId", 0);
		// Without the order model there is nothing to pay. The return skips everything below,
		// which would otherwise read intentModel for the amount.
		if (intentModel == null)
		{
			finish();
			return;
		}else
		{
			// setListeners also calls findViews, so the bank views used below are bound only from
			// here on.
			setListeners();
		}

		bankNo = intent.getStringExtra("bank_no");
		BankModel bankModel = (BankModel) intent.getSerializableExtra("bank_model");
		// A missing bank model gives a null path. TextUtils.isEmpty treats null and "" alike, so
		// Picasso is only asked to load a real path into the icon.
		String path = bankModel != null ? bankModel.getBank_icon_path() : null;
		if (!TextUtils.isEmpty(path))
		{
			Picasso.with(this).load(path).into(bankIconImage);
		}
		
		if(bankModel != null)
		{
			String card_type = bankModel.getAccount_bank_card_type();
			// Type "1" adds a debit label. Type "2" adds a credit label and shows the expiry and
			// security-code rows. Any other value leaves the name text and both rows as they were.
			if(card_type.equals("1"))
			{
				bankNameText.setText(bankModel.getAccount_card_bank_name() + "(储蓄卡)");	
			}
			else if(card_type.equals("2"))
			{
				bankNameText.setText(bankModel.getAccount_card_bank_name() + "(信用卡)");
				deadlineLayout.setVisibility(View.VISIBLE);
				securityCodeLayout.setVisibility(View.VISIBLE);
			}
		}
		
		// A null or short bankNo yields "", which leaves the card-number text blank.
		String card_no = maskCardNo(bankNo);
		cardNoText.setText(card_no);
		//设置支付金额
		payMoneyText.setText(intentModel.getMoney());
		// With no logged-in user the login screen is opened on top. This activity is not finished,
		// so it is still there afterwards.
		if (LoginCtrl.currentUser == null)
		{
			startActivity(new Intent(this, LoginDetilActivity.class));
		}
	}
	
	/**
	 * 屏蔽银行卡号码。
	 */
	private String maskCardNo(String card_no)
	{
		String masked = "";
		// Numbers of four characters or fewer, and null, give an empty string. Otherwise the first
		// and last four characters surround a fixed mask.
		if(card_no == null || card_no.length() <= 4)
		{
			return masked;
		}
		
		// Example: "6222021234567890" becomes "6222 **** **** *** 7890". A six-character "123456"
		// becomes "1234 **** **** *** 3456", with the two ends overlapping.
		masked = masked + card_no.substring(0, 4);
		masked = masked + " **** **** *** ";
		masked = masked + card_no.substring(card_no.length() - 4, card_no.length());
		
		return masked;
	}
	
	/**
	 * key事件的监听
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = true;

		// Only the first back event, with repeat count 0, cancels the payment, so holding the key
		// does not cancel twice. Both branches still pass the event on to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
		{
			cancelPay();
			flag = super.onKeyDown(keyCode, event);
		} else
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	
	@Override
	protected void onDestroy()
	{
		// Stops the code-countdown Timer so that no scheduled task fires after the activity is
		// gone.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * 通知微信取消本次支付
	 */
	final void cancelPay()
	{
		// payOrder already finishes this activity. The shopping cart is closed afterwards if its
		// static instance is still set.
		payOrder(OrderIntentModel.TYPE_PAY,
				OrderIntentModel.STATUS_CANCLE);
		if (ShoppingCartActivity.instance != null)
		{
			ShoppingCartActivity.instance.finish();
		}
	}

	/**
	 * 设置界面的监听器
	 */
	private void setListeners()
	{
		findViews();
		backImage.setOnClickListener(clickListener);
		backText.setOnClickListener(clickListener);
		submitText.setOnClickListener(new RonPaySubmitListener(this));
		cardNumberEdit.addTextChangedListener(new RonPayCardNumberWatcher(this));
		sendCodeText.setOnClickListener(new RonPayRetryListener(this));
	}

	/**
	 * 根据ID查找界面信息
	 */
	private void findViews()
	{
		backImage = (ImageView) findViewById(R.id.ropay_back_image);
		backText = (TextView) findViewById(R.id.ropay_back_text);
		lastMoneyText = (TextView) findViewById(R.id.account_last_money);
		payMoneyText = (TextView) findViewById(R.id.pay_money);
		nameEdit =(EditText) findViewById(R.id.pay_name);
		idCardEdit = (EditText) findViewById(R.id.pay_sfzId_edit);
		cardNumberEdit = (EditText) findViewById(R.id.pay_number_Edit);
		codeEdit = (EditText) findViewById(R.id.pay_identifying_code);
		bankMessageLayout = (LinearLayout) findViewById(R.id.bank_message_view);
		submitText = (TextView) findViewById(R.id.pay_submit);
		sendCodeText = (TextView) findViewById(R.id.send_message_text);
		
		bankIconImage = (ImageView) findViewById(R.id.quick_pay_bank_icon);
		bankNameText = (TextView) findViewById(R.id.quick_pay_bank_name);
		cardNoText = (TextView) findViewById(R.id.quick_pay_bank_card_no);
		deadlineLayout = (LinearLayout) findViewById(R.id.ll_deadline);
		securityCodeLayout = (LinearLayout) findViewById(R.id.ll_security_code);
	}

	/**
	 * 发送验证码的请求结果
	 */
	Handler sendHandler = new Handler(new RonPayBankMoneyResultHandler(this));
	
	/**
	 * 验证码倒计时
	 */
	int countdown=60;
	
	/**
	 * 验证码计时器
	 */
	Timer timer = new Timer();

	/**
	 * 支付的回调
	 */
	Handler payHandler = new Handler(new PayCodeHandler(this));
	
	/**
	 * 上传信息之后确认的回调
	 */
	Handler orderHandler = new Handler(new RonPayHandleCallback(this));

	/**
	 * 校验订单状态
	 */
	final void payOrder(int isPay, int status)
	{
			// The first argument is the fixed string "-1" and the last is null. Only the pay flag
			// and the status vary between callers.
			OrderIntentModel orderModel = new OrderIntentModel("-1", isPay,
					status, null);
			// Hands the status model and providerId to WXPayEntryActivity. This screen is then
			// finished, so it never stays under the result screen.
			WXPayEntryActivity.startActivity(this, orderModel, providerId);
			finish();
	}

}

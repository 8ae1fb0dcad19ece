/*
 * Collects bank-card details for a recharge and submits them with a verification code. onCreate
 * reads the amount from the launching Intent, then bindListeners finds the views, shows that
 * amount and attaches a shared click listener and a phone-field watcher, both kept in separate
 * classes. Those helpers and the handler callbacks work through the package-visible fields, such
 * as isCounting, countdownSeconds, verifyCode, timer and the two Handlers. submitRecharge sends
 * nothing until every input and verifyCode are non-empty; it then shows the shade and hands the
 * values to PayCtrl, whose reply arrives on payHandler.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorratro.api.LoginCtrl;
import com.dorratro.api.PayCtrl;
import com.dorratro.tools.DeviceInfo;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

import java.text.DecimalFormat;
import java.util.Timer;

public class RechargeCountActivity extends WWBaseActivity
{

	private ImageView backImage;

	private TextView backText;

	// 充值金额
	private TextView currentMoneyText;

	// 银行卡号输入框
	EditText cardIdEdit;

	// 持卡人姓名
	EditText nameEdit;

	// 身份证号码
	EditText idCardEdit;

	// 验证码
	private EditText codeEdit;

	// 手机号
	EditText phoneEdit;

	// 发送验证码
	TextView sendCodeText;

	// 提交
	private TextView submitText;

	// 点击蒙板
	RelativeLayout loadingLayout;

	// 是否进行倒计时
	boolean isCounting = false;

	// 充值金额
	String rechargeMoney = "0.00";

	/**
	 * "#.00" always prints two decimals and drops a leading zero, so 5 becomes "5.00" and 0.5
	 * becomes ".50".
	 */
	private DecimalFormat moneyFormat = new DecimalFormat("#.00");

	// 充值请求
	PayCtrl rechargeRequest = new PayCtrl();

	// 定时器
	Timer timer = new Timer();

	// 计时秒数
	int countdownSeconds = 60;

	// 验证码
	String verifyCode = "";

	/**
	 * Field initializers run when the activity is constructed, so this listener exists before
	 * bindListeners attaches it; it is given this activity to reach the shared fields.
	 */
	private View.OnClickListener clickListener = new RechargeCountClickListener(this);

	/* 输入框变化监听 */
	private TextWatcher textWatcher = new RechargeTextWatcher(this);

	/**
	 * A Handler built with a Callback uses the looper of the constructing thread, here the main
	 * thread, so messages posted to it run on the UI thread.
	 */
	Handler countdownHandler = new Handler(new RechargeHandlerCallback(this));

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.recharge_pay);

		Intent intent = getIntent();
		if (intent != null)
		{
			// When the extra is absent, getStringExtra returns null, and that null replaces the
			// "0.00" default.
			rechargeMoney = intent.getStringExtra("recharge_money");
		}

		// Runs after setContentView so the lookups find the layout's views, and after
		// rechargeMoney is read because findViews displays it.
		bindListeners();
	}

	@Override
	protected void onDestroy()
	{
		// Timer.cancel discards any scheduled tasks, so countdown ticks stop once the activity is
		// destroyed.
		timer.cancel();
		super.onDestroy();
	}

	private void bindListeners()
	{
		// Views must be found first, or the setOnClickListener calls below would run on null
		// fields.
		findViews();
		backImage.setOnClickListener(clickListener);
		backText.setOnClickListener(clickListener);
		submitText.setOnClickListener(clickListener);
		sendCodeText.setOnClickListener(clickListener);
		// Only the phone field is watched; the other inputs are read just once, at submit time.
		phoneEdit.addTextChangedListener(textWatcher);
	}

	private void findViews()
	{
		backImage = (ImageView) findViewById(R.id.ropay_back_image);
		backText = (TextView) findViewById(R.id.ropay_back_text);
		currentMoneyText = (TextView) findViewById(R.id.recharge_user_current_money);
		cardIdEdit = (EditText) findViewById(R.id.recharge_pay_cardId);
		nameEdit = (EditText) findViewById(R.id.recharge_pay_name);
		idCardEdit = (EditText) findViewById(R.id.recharge_pay_sfzId_edit);
		phoneEdit = (EditText) findViewById(R.id.recharge_pay_number_Edit);
		codeEdit = (EditText) findViewById(R.id.recharge_pay_identifying_code);
		sendCodeText = (TextView) findViewById(R.id.recharge_send_message_text);
		submitText = (TextView) findViewById(R.id.recharge_pay_submit);
		loadingLayout = (RelativeLayout) findViewById(R.id.recharge_shade_loadding);

		// Shows the amount string exactly as it was passed in, without reformatting it.
		currentMoneyText.setText(rechargeMoney);
	}

	final void submitRecharge()
	{
		// A single empty field, or an empty verifyCode, stops the submission with a toast.
		// verifyCode starts out as "", so this check fails until it has been set.
		if (cardIdEdit.getText().toString() == null || cardIdEdit.getText().toString().equals("") || nameEdit.getText().toString() == null || nameEdit.getText().toString().equals("")
				|| idCardEdit.getText().toString() == null || idCardEdit.getText().toString().equals("") || codeEdit.getText().toString() == null
				|| codeEdit.getText().toString().equals("") || phoneEdit.getText().toString() == null || phoneEdit.getText().toString().equals("") || verifyCode == null
				|| verifyCode.equals(""))
		{
			Toast.makeText(this, "信息不完整", Toast.LENGTH_SHORT).show();
		}
		else
		{
			// The click-blocking shade goes up before the request starts, so the form cannot be
			// submitted twice while the request is pending.
			loadingLayout.setVisibility(View.VISIBLE);
			// getDeviceId needs the READ_PHONE_STATE permission; the device id and the local IP
			// are sent along with the card data.
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			String deviceId = telephonyManager.getDeviceId();
			String localIpAddress = DeviceInfo.getLocalIpAddress();
			// rechargeMoney fills two amount parameters. Both verifyCode and the code the user
			// typed are sent. LoginCtrl.currentUser must already be set, and the result comes back
			// on payHandler.
			rechargeRequest.sendBankPayWithCode(LoginCtrl.currentUser.getUserID(), rechargeMoney, rechargeMoney, verifyCode, cardIdEdit.getText().toString(), nameEdit.getText().toString(), idCardEdit.getText()
					.toString(), phoneEdit.getText().toString(), deviceId, localIpAddress, codeEdit.getText().toString(), payHandler);
		}
	}

	/**
	 * Although it is declared after submitRecharge, this is assigned during construction, so it is
	 * non-null whenever submitRecharge runs.
	 */
	private Handler payHandler = new Handler(new RechargePayCallback(this));
}

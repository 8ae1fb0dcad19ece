/*
 * Registration screen for phone, verification code, password and invite code. setupViews finds the
 * views, watches the phone field and attaches click listeners. The listeners, the watcher and the
 * three Handler callbacks are separate classes that share this activity's package-visible fields,
 * such as isCounting, isAgreed, countdownSeconds, timer and registRequest. onDestroy cancels the
 * timer so pending countdown tasks stop.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.api.LoginCtrl;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

import java.util.Timer;
import java.util.regex.Pattern;

public class RegistDetilActivity extends WWBaseActivity
{

	private ImageView backImage;

	private TextView loginText;

	// 手机号输入框
	EditText phoneEdit;

	// 验证码输入框
	EditText codeEdit;

	// 密码输入框
	EditText passwordEdit;

	EditText inviteCodeEdit;

	// 获取验证码
	TextView sendCodeText;

	// 注册按钮
	private TextView loginButton;

	// 蒙板
	RelativeLayout loadingLayout;

	// 判定是否计时
	boolean isCounting = false;

	// 是否同意协议
	boolean isAgreed = false;

	// 注册请求
	LoginCtrl registRequest = new LoginCtrl();

	// 定时器
	Timer timer = new Timer();

	// 倒计时的秒计数
	int countdownSeconds = 60;

	// 正则验证输入的号码
	public static boolean isValidPhone(String login)
	{
		// matches() requires the whole string to be a 1 followed by exactly ten digits: an
		// 11-digit string starting with 1 passes, while twelve digits or a leading "+" fail.
		final Pattern pattern = Pattern.compile("(1\\d{10})");
		return pattern.matcher(login).matches();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist_detil_layout);

		setupViews();
	}

	@Override
	protected void onDestroy()
	{
		// Timer.cancel drops any scheduled tasks before the activity is torn down.
		timer.cancel();
		super.onDestroy();
	}

	/**
	 * 初始化视图
	 */
	private void setupViews()
	{
		// Views must be found before any listener is attached below.
		findViews();

		// Back uses its own listener class; the send-code, login-text and register controls share
		// clickListener.
		backImage.setOnClickListener(backListener);
		phoneEdit.addTextChangedListener(new RegistInputWatcher(this));

		sendCodeText.setOnClickListener(clickListener);
		loginText.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);
	}

	private void findViews()
	{
		backImage = (ImageView) findViewById(R.id.regist_back_img);
		phoneEdit = (EditText) findViewById(R.id.regist_phone_number);
		codeEdit = (EditText) findViewById(R.id.regist_identifying);
		passwordEdit = (EditText) findViewById(R.id.regist_password_edit);
		sendCodeText = (TextView) findViewById(R.id.send_identifying);
		loginText = (TextView) findViewById(R.id.login_detil_logbtn);
		loadingLayout = (RelativeLayout) findViewById(R.id.login_detil_shade_layout);
		inviteCodeEdit = (EditText) findViewById(R.id.invitation_code_edit);
		loginButton = (TextView) findViewById(R.id.login_btn);
	}

	/******************* 处理可以返回后的验证码结果 *********************/
	Handler handler = new Handler(new RegistCodeHandler(this));

	/*验证码操作后执行 */
	Handler loginHandler = new Handler(new RegistLoginResultHandler(this));

	//注册码输入检查
	Handler registHandler = new Handler(new RegistResultHandler(this));

	/**
	 * Both listeners are assigned during construction, so they are non-null when setupViews
	 * attaches them.
	 */
	private View.OnClickListener backListener = new RegistDetilLoginClickListener(this);/*点击返回事件*/
	private View.OnClickListener clickListener = new RegistDetilClickListener(this); //点击控件事件

}

/*
 * Handles the reset-password screen. onCreate inflates the layout, binds the views and attaches
 * shared listener objects that are built during construction, each taking this activity. The click
 * listener and the text watcher work with the package-visible fields: isSending, isCounting,
 * countdown, timer and countdownHandler. submit() checks the form and hands the request, with
 * resetHandler, to a LoginCtrl call. onDestroy cancels the shared Timer.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.api.LoginCtrl;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

import java.util.Timer;

public class RestPassword extends WWBaseActivity
{
	/**
	 * 返回
	 */
	private ImageView backImage;
	
	/**
	 * 发送验证码
	 */
	TextView sendCodeText;
	
	/**
	 * 手机号码
	 */
	EditText phoneEdit;
	
	
	/**
	 * Holds the verification code. submit() requires it and passes it as the last text argument of
	 * resetPassword.
	 */
	private EditText codeEdit;
	
	/**
	 * 密码
	 */
	EditText passwordEdit;
	
	/**
	 *确认密码 
	 */
	private EditText repeatPasswordEdit;
	
	/**
	 * 提交密码
	 */
	private TextView submitText;
	
	private RelativeLayout shadeLayout;
	
	/**
	 * 是否正在发送验证码
	 */
	boolean isSending = false;
	
	/**
	 * 是否正在倒数
	 */
	boolean isCounting;
	
	/**
	 * 重设密码请求
	 */
	LoginCtrl resetRequest = new LoginCtrl();



	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The content view must be set before setListeners, because findViews relies on
		// findViewById, which finds nothing without it.
		setContentView(R.layout.reset_password);
		// clickListener, textWatcher and the handlers come from field initializers that run at
		// construction, so they already exist when setListeners attaches them.
		setListeners();
	}

	@Override
	protected void onDestroy()
	{
		// Cancelling the shared Timer discards any countdown tasks still scheduled, so none runs
		// against a destroyed activity.
		timer.cancel();
		super.onDestroy();
	}
	
	/**
	 * 设置监听器
	 */
	private void setListeners()
	{
		// The view fields stay null until findViews runs, so it has to come before any listener is
		// attached.
		findViews();
		backImage.setOnClickListener(clickListener);
		phoneEdit.addTextChangedListener(textWatcher);
		sendCodeText.setOnClickListener(clickListener);
		submitText.setOnClickListener(clickListener);
	}

	private void findViews()
	{
		backImage = (ImageView) findViewById(R.id.reset_password_back_img);
		sendCodeText = (TextView) findViewById(R.id.reset_password_send_identifying);
		submitText = (TextView) findViewById(R.id.reset_password_submit);
		phoneEdit = (EditText) findViewById(R.id.reset_password_phone_number);
		codeEdit = (EditText) findViewById(R.id.reset_password_identifying);
		passwordEdit = (EditText) findViewById(R.id.reset_password_password_edit);
		repeatPasswordEdit = (EditText) findViewById(R.id.reset_password_repice);
		shadeLayout = (RelativeLayout) findViewById(R.id.login_detil_shade_layout);
	}

	/**
	 * 按钮的点击事件
	 */
	private View.OnClickListener clickListener = new RestPasswordClickListener(this);

	/**
	 * 重设密码结果的回调
	 */
	private Handler resetHandler = new Handler(new RestPasswordResultHandler(this));
	

	/**
	 * 手机号输入框的文本改变事件
	 */
	private TextWatcher textWatcher =new RestPasswordInputWatcher(this);
	
	/**
	 * 验证码的倒计时
	 */
	Timer timer = new Timer();

	/**
	 * 倒数的计数
	 */
	int countdown = 60;
	
	/**
	 * 接受倒数消息的回调
	 */
	Handler countdownHandler = new Handler(new RestPasswordCodeHandler(this));

	
	/**
	 * 修改密码界面提交事件
	 */
	final void submit()
	{
		// The fields are checked in a fixed order: phone, code, password, then repeat. The first
		// empty one shows the shared incomplete-form toast and ends the method without a request.
		if (phoneEdit.getText().toString() == null || phoneEdit.getText().toString().equals(""))
		{
			ToastUtils.showToast("信息填写不完全");
		} else
		{
			if (codeEdit.getText().toString() == null || codeEdit.getText().toString().equals(""))
			{
				ToastUtils.showToast("信息填写不完全");
			} else
			{
				if (passwordEdit.getText().toString() == null || passwordEdit.getText().toString().equals(""))
				{
					ToastUtils.showToast("信息填写不完全");
				} else
				{
					if (repeatPasswordEdit.getText().toString() == null
							|| repeatPasswordEdit.getText().toString().equals(""))
					{
						ToastUtils.showToast("信息填写不完全");
					} else
					{
						// TextUtils.equals compares the character contents of the two Editables.
						// For example, "abc1" against "abc2" shows the mismatch toast.
						if (!TextUtils.equals(passwordEdit.getText(), repeatPasswordEdit.getText()))
						{
							ToastUtils.showToast("两次密码输入不一致");
						}else
						{
							// Arguments go in the order phone, new password, code. The outcome
							// comes back through resetHandler, not as a return value.
							resetRequest.resetPassword(phoneEdit.getText().toString(),
									passwordEdit.getText().toString(), codeEdit.getText().toString(), resetHandler);
						}
					}

				}
			}

		}
	}
}

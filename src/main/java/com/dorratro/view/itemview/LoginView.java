/*
 * Login prompt overlay inflated from login_view. Tapping any of the four surrounding areas or the
 * close icon hides it. The login button reads a remembered user from AppInitializer.dbCtrl: if one
 * exists it shows the shade layout and sends the stored name and password through LoginCtrl, and
 * loginHandler then hides the prompt and shade. On a null result the handler also opens
 * LoginDetilActivity, and with no remembered user that screen opens at once. Register and
 * forgot-password buttons open their own screens.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.api.HttpCtrl;
import com.dorratro.api.LoginCtrl;
import com.dorratro.config.AppInitializer;
import com.dorratro.infomodel.LoginUserModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RegistDetilActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.RestPassword;

import java.util.HashMap;
import java.util.Map;

public class LoginView extends LinearLayout {
	Context mContext;

	/**
	 * Surrounding areas; a tap on any of them dismisses the prompt.
	 */
	private LinearLayout otherLayout1;// 其它视图

	private LinearLayout otherLayout2;// 其它视图

	private LinearLayout otherLayout3;// 其它视图

	private LinearLayout otherLayout4;// 其它视图

	private LinearLayout mainLinearLayout;// 主视图

	private RelativeLayout fatherView;
	private RelativeLayout login_main_view;// 主内容

	private TextView loginBtn, regist_btn, forght_password;

	private ImageView close_login_view;

	/**
	 * Shown while a stored-credential login is pending; hidden when a result arrives or the back
	 * key is released.
	 */
	RelativeLayout login_detil_shade_layout;

	public LoginView(Context context, AttributeSet attrs,
			RelativeLayout _fatherView) {
		super(context, attrs);
		mainLinearLayout = (LinearLayout) LinearLayout.inflate(context,
				R.layout.login_view, this);
		fatherView = _fatherView;
		mContext = context;
		initView();
	}

	public LoginView(Context context, RelativeLayout _fatherView) {
		super(context);
		mainLinearLayout = (LinearLayout) LinearLayout.inflate(context,
				R.layout.login_view, this);
		fatherView = _fatherView;
		mContext = context;
		initView();
	}

	void initView() {

		otherLayout1 = (LinearLayout) mainLinearLayout
				.findViewById(R.id.other_view1);
		otherLayout2 = (LinearLayout) mainLinearLayout
				.findViewById(R.id.other_view2);
		otherLayout3 = (LinearLayout) mainLinearLayout
				.findViewById(R.id.other_view3);
		otherLayout4 = (LinearLayout) mainLinearLayout
				.findViewById(R.id.other_view4);

		login_main_view = (RelativeLayout) mainLinearLayout
				.findViewById(R.id.login_main_view);
		loginBtn = (TextView) mainLinearLayout.findViewById(R.id.login_btn);

		regist_btn = (TextView) mainLinearLayout.findViewById(R.id.regist_btn);
		close_login_view = (ImageView) mainLinearLayout
				.findViewById(R.id.close_login_view);
		forght_password = (TextView) mainLinearLayout
				.findViewById(R.id.forght_password);
		login_detil_shade_layout = (RelativeLayout) mainLinearLayout
				.findViewById(R.id.login_view_shade_layout);

		// Setting a click listener makes the shade clickable so it consumes taps; the switch has
		// no case for its ID, so nothing else happens.
		login_detil_shade_layout.setOnClickListener(onClickListener);

		// Key events only reach this listener while the shade holds focus.
		login_detil_shade_layout.setOnKeyListener(onKeyListener);

		otherLayout1.setOnClickListener(onClickListener);
		otherLayout2.setOnClickListener(onClickListener);
		otherLayout3.setOnClickListener(onClickListener);
		otherLayout4.setOnClickListener(onClickListener);
		// Like the shade, the main content has no switch case, so taps on it are consumed without
		// dismissing the prompt.
		login_main_view.setOnClickListener(onClickListener);

		loginBtn.setOnClickListener(onClickListener);
		regist_btn.setOnClickListener(onClickListener);

		close_login_view.setOnClickListener(onClickListener);
		forght_password.setOnClickListener(onClickListener);

	}

	/**
	 * msg.obj being non-null is taken as success and cast to LoginUserModel; null means failure.
	 * Both branches hide the prompt and the shade.
	 */
	Handler loginHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.obj != null) {
				LoginUserModel userModel = (LoginUserModel) msg.obj;
				LogUtil.log(
						"LoginView",
						"LoginView success" + userModel.getUserName() + ","
								+ userModel.getUserID());

				removeThisView();
				login_detil_shade_layout.setVisibility(View.INVISIBLE);

			} else {
				LogUtil.log("LoginView", "LoginView fail");
				removeThisView();
				login_detil_shade_layout.setVisibility(View.INVISIBLE);
				Intent loginDetilAc = new Intent(mContext,
						LoginDetilActivity.class);// 跳转到登录界面
				// After a failed stored-credential login, the user is sent to the manual login
				// screen.
				mContext.startActivity(loginDetilAc);
			}

			return false;
		}
	});

	private OnKeyListener onKeyListener = new OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_UP
					&& keyCode == KeyEvent.KEYCODE_BACK) {
				login_detil_shade_layout.setVisibility(View.INVISIBLE);
			}
			// Returning false lets the back key continue to other handlers after the shade is
			// hidden.
			return false;
		}
	};

	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent loginDetilAc, registDetilAc, rest_password;
			switch (v.getId()) {
			case R.id.other_view1:
				removeThisView();
				break;
			case R.id.other_view2:
				removeThisView();
				break;
			case R.id.other_view3:
				removeThisView();
				break;
			case R.id.other_view4:
				removeThisView();
				break;
			case R.id.login_btn:
				LoginCtrl loginCtrl = new LoginCtrl();

				// A null result means no user is remembered, so login falls back to the manual
				// screen.
				LoginUserModel loginUser = AppInitializer.dbCtrl
						.getLoginUserInfos();// 获取本地记住的登录用户

				if (loginUser != null) {
					login_detil_shade_layout.setVisibility(View.VISIBLE);
					LogUtil.log("ConfigInit", "ConfigInit loginUser");
					Map<String, String> params = new HashMap<String, String>();

					// Parameter names are looked up in HttpCtrl.config rather than written as
					// literals.
					params.put(
							HttpCtrl.config.get("parameter_userName"),
							loginUser.getUserName()); // 用户名 userName
					params.put(HttpCtrl.config.get("parameter_password"),
							loginUser.getUserPassword()); // 密码 password

					// The outcome arrives through loginHandler, which hides the prompt.
					loginCtrl.login(params, loginHandler);

				} else {
					LogUtil.log("ConfigInit", "ConfigInit loginUser is null");
					loginDetilAc = new Intent(mContext, LoginDetilActivity.class);// 跳转到登录界面
					mContext.startActivity(loginDetilAc);
					removeThisView();

				}

				break;
			case R.id.regist_btn:
				registDetilAc = new Intent(mContext, RegistDetilActivity.class);// 跳转到注册界面
				mContext.startActivity(registDetilAc);
				removeThisView();
				break;
			case R.id.forght_password:
				// Unlike register, this branch leaves the prompt visible.
				rest_password = new Intent(mContext, RestPassword.class);// 跳转到修改密码界面
				mContext.startActivity(rest_password);
				break;
			case R.id.close_login_view:
				removeThisView();
				break;
			}
		}
	};

	/**
	 * mainLinearLayout is this view, since inflate returned the root, so GONE hides the whole
	 * prompt and frees its space while it stays attached to its parent.
	 */
	final void removeThisView() {
		mainLinearLayout.setVisibility(View.GONE);
	}
}

/*
 * One screen edits either the nickname (change_user_type 0) or the invite code (1). changeType is
 * read from the intent before the views are set up, because findViews picks the title and hint by
 * it and fillInput prefills the current value from LoginCtrl.currentUser. Clicks go to
 * NickNameClickListener, and the save result comes back through resultHandler to NickNameHandler.
 * checkInput holds the empty-input rule for each mode.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.api.LoginCtrl;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class NickNameActivity extends WWBaseActivity {
	private ImageView backButton;
	private TextView backTextButton;
	private TextView saveButton;
	private TextView titleText;

	EditText inputEditText;
	LoginCtrl userInfoHolder;

	private RelativeLayout shadeLayout;
	/**
	 * Any value other than 0 or 1 leaves the layout's title and hint, prefills nothing, and makes
	 * checkInput accept everything.
	 */
	int changeType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_nickname_activity);
		// Must be read before setClickListeners, since findViews branches on it.
		changeType = getIntent().getIntExtra("change_user_type", 0);
		userInfoHolder = new LoginCtrl();
		setClickListeners();
		fillInput();
	}

	private void fillInput() {
		if (LoginCtrl.currentUser != null) {
			if (changeType == 0) {
				// A nickname that is null, empty or the literal text "null" is not prefilled, so
				// the hint shows instead.
				if (null != LoginCtrl.currentUser.getNickName() && !LoginCtrl.currentUser.getNickName().equals("") && !LoginCtrl.currentUser.getNickName().equals("null")) {
					inputEditText.setText(LoginCtrl.currentUser.getNickName());
					// Moves the cursor to the end of the prefilled text.
					inputEditText.setSelection(inputEditText.getText().length());
				}
			} else if (1 == changeType) {
				if (!TextUtils.isEmpty(LoginCtrl.currentUser.getUserInviteCode())) {
					inputEditText.setText(LoginCtrl.currentUser.getUserInviteCode());
					inputEditText.setSelection(inputEditText.getText().length());
				}
			}
		}
	}

	/**
	 * 设置监听
	 */
	void setClickListeners() {
		// Views are looked up here first, so the listeners below are never set on null fields.
		findViews();
		backButton.setOnClickListener(clickListener);
		backTextButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		shadeLayout.setOnClickListener(clickListener);
	}

	/**
	 * 查找控件
	 */
	void findViews() {
		backButton = (ImageView) findViewById(R.id.nickname_back_btn);
		backTextButton = (TextView) findViewById(R.id.account_setting_back_text_btn);
		inputEditText = (EditText) findViewById(R.id.nickname_edit_text);
		saveButton = (TextView) findViewById(R.id.nickname_save_btn);
		shadeLayout = (RelativeLayout) findViewById(R.id.change_nickname_shade);
		titleText = (TextView) findViewById(R.id.change_user_info_title_text);
		if (changeType == 0) {
			titleText.setText(getString(R.string.account_change_nick_name));
			inputEditText.setHint(getString(R.string.plese_input_nickname));
		} else if (1 == changeType) {
			titleText.setText(getString(R.string.account_change_invite_code));
			inputEditText.setHint(getString(R.string.plese_input_invite_code));
		}
	}

	private View.OnClickListener clickListener = new NickNameClickListener(this);

	/**
	 * Created on the main thread, so NickNameHandler receives the save result there.
	 */
	Handler resultHandler = new Handler(new NickNameHandler(this));

	/**
	 * 检查输入有效性
	 * @param value 要检查的值
	 * @return 如果有效时，返回true；无效时，返回false
	 */
	final boolean checkInput(String value) {
		// A nickname is trimmed first, so "   " is refused. An invite code is not trimmed, so "  "
		// passes. In nickname mode value must be non-null, because trim is called on it.
		if (changeType == 0) {
			if (TextUtils.isEmpty(value.trim())) {
				ToastUtils.showToast("请输入昵称");
				return false;
			}
		} else if (1 == changeType) {
			if (TextUtils.isEmpty(value)) {
				ToastUtils.showToast("请输入推荐码");
				return false;
			}
		}
		return true;
	}
}

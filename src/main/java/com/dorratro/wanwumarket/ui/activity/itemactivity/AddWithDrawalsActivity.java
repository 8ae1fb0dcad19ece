/*
 * Collects a bank card number, bank, holder name and verification code to add a withdrawal
 * account. onCreate wires the views and asks UserAccountController for the bank list, whose reply
 * goes to submitHandler. The package-level fields are open to the separate listener, watcher,
 * adapter and handler classes built around this activity. showBankPopup lists the banks below the
 * bank icon, and submitWithdrawal checks the form before calling addAccount with resultHandler.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dorratro.api.LoginCtrl;
import com.dorratro.api.UserAccountController;
import com.dorratro.infomodel.BankModel;
import com.dorratro.tools.ViewUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * @ClassName: AddWithDrawalsActivity
 * @Description: 添加提现账户界面
 */
public class AddWithDrawalsActivity extends WWBaseActivity {
	// 返回按钮
	private ImageView backButton;
	// 返回文本
	private TextView backText;
	// 银行卡号码输入框
	private EditText bankNumberEdit;
	// 提现账户用户名
	private EditText accountUserNameEdit;
	// 验证码
	private EditText identifyingCodeEdit;
	// 获取验证码按钮
	TextView getIdentifyingButton;
	// 提交按钮
	private TextView submitButton;
	private ImageView selectBankImage;
	// 电话号码text
	private TextView telephoneText;
	private ListView bankListView;
	/**
	 * A new popup window is made on every showBankPopup call.
	 */
	PopupWindow bankPopup;
	EditText bankNameEdit;
	// 选择该银行的代号
	String bankCode;
	/**
	 * Created on the first showBankPopup call; later calls only tell it that its data changed.
	 */
	BankListAdapter bankListAdapter = null;
	boolean isFirstLoad = true;
	boolean isRequesting = false;
	/**
	 * Starts empty, so the popup can open before the bank list arrives.
	 */
	List<BankModel> banks = new ArrayList<BankModel>();
	// 提现api
	UserAccountController withdrawalApi = new UserAccountController();
	private View.OnClickListener clickListener = new AddWithDrawalsClickListener(
			this);
	/**
	 * Receives the addAccount reply. submitHandler, despite its name, is the one given to
	 * getBankList.
	 */
	private Handler resultHandler = new Handler(new AddWithDrawalsSubmitHandler(
			this));
	TextView bankNumberError;
	// 60秒倒计时
	int countdownSeconds = 60;
	/**
	 * One Timer lives as long as the activity; onDestroy cancels it, and a cancelled Timer cannot
	 * schedule more tasks.
	 */
	Timer countdownTimer = new Timer();
	// 验证码验证处理器
	Handler verifyHandler = new Handler(new AddWithDrawalsCodeHandler(this));
	private Handler submitHandler = new Handler(new BankListHandler(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.add_account_activity);
		initListeners();
		// 获取银行编号列表
		withdrawalApi.getBankList(submitHandler);
	}

	@Override
	protected void onDestroy() {
		// Stops any running countdown, so its task no longer runs after the screen is gone.
		countdownTimer.cancel();
		super.onDestroy();
	}

	/**
	 * @Title: showBankPopup
	 * @Description: 初始化银行列表Listview并显示银行列表弹窗
	 */
	public void showBankPopup() {
		if (bankListAdapter == null) {
			// The null check covers banks being replaced with null; in either branch the adapter
			// is bound to whatever list banks holds at that moment.
			if (null != banks && banks.size() > 0) {
				bankListAdapter = new BankListAdapter(this, banks, this);
				bankListView.setAdapter(bankListAdapter);
			} else {
				banks = new ArrayList<BankModel>();
				bankListAdapter = new BankListAdapter(this, banks, this);
				bankListView.setAdapter(bankListAdapter);
			}
		} else {
			bankListAdapter.notifyDataSetChanged();
		}
		// A fixed 200 by 400 dp box, converted to pixels by ViewUtils.dpToPx.
		int popupWidth = ViewUtils.dpToPx(this, 200.0F);
		int popupHeight = ViewUtils.dpToPx(this, 400.0F);
		// The last argument makes the popup focusable, so it takes input while it is shown.
		bankPopup = new PopupWindow(bankListView, popupWidth, popupHeight, true);
		bankPopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.shap_crile_no_back_low_outline));
		bankPopup.showAsDropDown(selectBankImage);// 显示在银行图标的下方
	}

	/**
	 * @Title: initListeners
	 * @Description: 添加监听器
	 */
	private void initListeners() {
		// Must run before the listeners below. bankListView is created here rather than inflated,
		// so it exists before showBankPopup can be used.
		findViews();
		backButton.setOnClickListener(clickListener);
		backText.setOnClickListener(clickListener);
		submitButton.setOnClickListener(clickListener);
		getIdentifyingButton.setOnClickListener(clickListener);
		// currentUser is read without a null check, so this screen needs a signed-in user.
		telephoneText.setText(LoginCtrl.currentUser.getPhoneNumber());
		selectBankImage.setOnClickListener(clickListener);
		bankNumberEdit
				.addTextChangedListener(new BankNumberTextWatcher(this));
		bankListView = new ListView(this);
		bankListView
				.setOnItemClickListener(new AddWithDrawalsBankItemClickListener(
						this));
	}

	/**
	 * @Title: findViews
	 * @Description:查找控件
	 */
	private void findViews() {
		backButton = (ImageView) findViewById(R.id.add_withdrawals_account_back_img);
		backText = (TextView) findViewById(R.id.add_withdrawals_account_back_text);
		bankNumberEdit = (EditText) findViewById(R.id.bank_number_edit);
		bankNameEdit = (EditText) findViewById(R.id.bank_name_text);
		accountUserNameEdit = (EditText) findViewById(R.id.account_user_name_text);
		identifyingCodeEdit = (EditText) findViewById(R.id.account_identifying);
		submitButton = (TextView) findViewById(R.id.add_account_submit);
		getIdentifyingButton = (TextView) findViewById(R.id.user_get_identifying);
		telephoneText = (TextView) findViewById(R.id.user_telephone_number);
		bankNumberError = (TextView) findViewById(R.id.bank_number_error);
		selectBankImage = (ImageView) findViewById(R.id.select_bank_img);
	}

	/**
	 * @Title: submitWithdrawal
	 * @Description: 提交提现数据
	 */
	final void submitWithdrawal() {
		String bankNumber = bankNumberEdit.getText().toString();
		String bankName = bankNameEdit.getText().toString();
		String accountUserName = accountUserNameEdit.getText().toString();
		String checkcode = identifyingCodeEdit.getText().toString();
		// Numbers shorter than 8 characters get the same message as missing fields; for example
		// 1234567 fails this step and 12345678 passes.
		if (TextUtils.isEmpty(bankNumber)
				|| bankNumberEdit.getText().toString().length() < 8) {
			Toast.makeText(AddWithDrawalsActivity.this, "请填写完整信息！",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// The bank-number test repeats the one above, so the new checks are bank name, holder name
		// and code; bankCode is not checked here.
		if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankNumber)
				|| TextUtils.isEmpty(accountUserName)
				|| TextUtils.isEmpty(checkcode)) {
			Toast.makeText(AddWithDrawalsActivity.this, "请填写完整信息！",
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Sends the form with bankCode, and the reply arrives on resultHandler.
		withdrawalApi.addAccount(bankNumberEdit.getText().toString(),
				accountUserNameEdit.getText().toString(), bankNameEdit
						.getText().toString(), identifyingCodeEdit.getText()
						.toString(), bankCode, resultHandler);

	}

}

/*
 * Collects a bank card number, checks it with PayCtrl.queryBankInfo and, given the bank details,
 * opens RonPayAcitivity. The recharge info from the starting Intent travels along with it.
 * checkCardNo sends the query, whose reply goes to BankCheckCallback. goToRecharge then forwards
 * the number, the bank model and the recharge info, and closes this screen.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratro.api.PayCtrl;
import com.dorratro.infomodel.BankModel;
import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class QuickPaymentChoiceBankCardActivity extends WWBaseActivity {

	private EditText cardNoEdit; // 银行卡号
	private IntentContectModel contactModel; // 充值基本信息
	/**
	 * Captured in checkCardNo, so goToRecharge sends the number as it was when checked, not any
	 * later edit.
	 */
	private String cardNo;

	TextView nextButton;

	private ImageView backImage;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_choice_bank_card);
		initListeners();

		// 获取参数
		Intent intent = getIntent();
		contactModel = (IntentContectModel) intent.getSerializableExtra("Intent_contect_tag");

	}

	/**
	 * 返回本页时直接关闭
	 */
	@Override
	protected void onRestart() {
		// Closing on restart means that returning here from a later screen skips past this one.
		super.onRestart();
		finish();
	}

	private void initListeners() {
		findViews();

		backImage.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		cardNoEdit.addTextChangedListener(new CardNoTextWatcher(this));
	}

	private void findViews() {
		cardNoEdit = (EditText) findViewById(R.id.quick_pay_bank_card_no);

		nextButton = (TextView) findViewById(R.id.next_btn);
		backImage = (ImageView) findViewById(R.id.quick_pay_choicebank_back_image);

	}

	private View.OnClickListener clickListener = new CardClickListener(
			QuickPaymentChoiceBankCardActivity.this);

	/**
	 * 查询卡号对应的银行信息
	 */
	final void checkCardNo() {
		cardNo = cardNoEdit.getText().toString();

		PayCtrl payCtrl = new PayCtrl();
		Handler handler = new Handler(new BankCheckCallback(this));
		payCtrl.queryBankInfo(cardNo, handler);
	}

	/**
	 * 前往支付
	 * 
	 * @param bankModel
	 */
	final void goToRecharge(BankModel bankModel) {
		Bundle bundle = new Bundle();

		bundle.putSerializable("Intent_contect_tag", contactModel);

		Intent intent = new Intent(QuickPaymentChoiceBankCardActivity.this, RonPayAcitivity.class);
		intent.putExtras(bundle);
		intent.putExtra("bank_no", cardNo);
		intent.putExtra("bank_model", bankModel);
		startActivity(intent);

		// RESULT_OK is set before finish, so a caller that started this screen for a result sees
		// success.
		setResult(RESULT_OK);

		finish();
	}
}

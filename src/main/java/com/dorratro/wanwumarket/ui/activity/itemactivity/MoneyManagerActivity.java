/*
 * Shows the user's balance screen. onCreate finds the views, routes every click to one
 * MoneyManagerClickListener, then asks UserAccountController.getUserMoney for the balance. The
 * result arrives through balanceHandler and is passed to MoneyManagerHandler. onRestart asks
 * again, so the balance is current after returning from another screen.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.api.UserAccountController;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class MoneyManagerActivity extends WWBaseActivity {
	private ImageView backButton;
	private TextView backTextButton;
	private TextView detailsButton;
	/**
	 * Left package-private, together with balanceValueText, so the helper classes in this package
	 * can reach them.
	 */
	TextView balanceTextView;
	private TextView accountNumberText;
	private TextView withdrawalsButton;
	private TextView rechargeButton;
	TextView balanceValueText;
	private RelativeLayout withdrawalLayout;
	
	/**
	 * One controller instance serves both the first load and every reload in onRestart.
	 */
	private UserAccountController balanceLoader = new UserAccountController();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.money_manager_activity);
		setClickListeners();
		loadBalance();
	}

	
	void setClickListeners() {
		// findViews must run before any setOnClickListener call, because until then the view
		// fields are null.
		findViews();
		backButton.setOnClickListener(clickListener);
		backTextButton.setOnClickListener(clickListener);
		accountNumberText.setOnClickListener(clickListener);
		detailsButton.setOnClickListener(clickListener);
		withdrawalsButton.setOnClickListener(clickListener);
		rechargeButton.setOnClickListener(clickListener);
		withdrawalLayout.setOnClickListener(clickListener);
	}

	/**
	 * 查找控件
	 */
	void findViews() {
		backButton = (ImageView) findViewById(R.id.money_back_btn);
		backTextButton = (TextView) findViewById(R.id.money_back_text_btn);
		accountNumberText = (TextView) findViewById(R.id.account_number_text);
		detailsButton = (TextView) findViewById(R.id.money_detils_btn);
		balanceTextView = (TextView) findViewById(R.id.money_balance_tv);
		withdrawalsButton = (TextView) findViewById(R.id.account_withdrawals);
		rechargeButton = (TextView) findViewById(R.id.account_recharge);
		withdrawalLayout = (RelativeLayout) findViewById(R.id.money_withdrawal);
		balanceValueText = (TextView) findViewById(R.id.money_balance_value);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs when the user comes back to this activity, for example after recharging or
		// withdrawing. onCreate alone would leave the balance stale.
		loadBalance();
	}


	/**
	 * The Handler is built during field setup on the main thread, so MoneyManagerHandler receives
	 * the getUserMoney result on that thread.
	 */
	private Handler balanceHandler = new Handler(new MoneyManagerHandler(this));

	
	private void loadBalance() {
		balanceLoader.getUserMoney(balanceHandler);
	}
	
	/**
	 * Field initializers run when the activity is constructed, before onCreate, so this listener
	 * is non-null by the time setClickListeners attaches it.
	 */
	private View.OnClickListener clickListener = new MoneyManagerClickListener(this);

}

/*
 * Shows one income or expense record passed in under the "financialDetailsModel" extra as a
 * serialized FinancialDetailsModel. The screen shows the amount in green, a type label and a
 * matching account label chosen from the deal type code, the deal time as a local date-time, and
 * the outside trade number.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratro.infomodel.FinancialDetailsModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class IncomeExpenseDetailsActivity extends WWBaseActivity {

	private FinancialDetailsModel detailsModel;

	private TextView moneyView, typeView, timeView, tradeNoView, accountView;
	private ImageView backImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incomeexpense_details_layout);
		
		// setListeners runs findViews first, so it must come before any view is filled.
		setListeners();
		detailsModel = (FinancialDetailsModel) getIntent().getSerializableExtra(
				"financialDetailsModel");
		moneyView.setText(detailsModel.getDealMoney());
		moneyView.setTextColor(0xFF3AB72C);
		// "1" top-up and "4" refund are labelled as credited amounts, "2" withdrawal and "3" order
		// payment as debited; any other code leaves both views with their layout text, and a null
		// type throws NullPointerException.
		if (detailsModel.getDealType().equals("1")) {
			typeView.setText("充值");
			accountView.setText("入账金额");
		} else if (detailsModel.getDealType().equals("2")) {
			typeView.setText("提现");
			accountView.setText("出账金额");
		} else if (detailsModel.getDealType().equals("3")) {
			typeView.setText("订单支付");
			accountView.setText("出账金额");
		} else if (detailsModel.getDealType().equals("4")) {
			typeView.setText("退款");
			accountView.setText("入账金额");
		}
		
		// HH gives a 24-hour clock; the time is formatted in the device's default time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		// deal time is given in seconds
		Long longTime = Long.parseLong(detailsModel.getDealTime());
		// For example, a deal time of "90" gives 90 * 1000 = 90000 ms; the long multiply keeps
		// large second counts from overflowing int, and a non-numeric string throws
		// NumberFormatException at the parse above.
		String time = simpleDateFormat.format(new Date(longTime * 1000L));
		timeView.setText(time);
		tradeNoView.setText(detailsModel.getOutTradeNo());
	}

	public void setListeners() {
		findViews();
		backImg.setOnClickListener(new IncomeExpenseBackListener(this));
	}

	public void findViews() {
		accountView = (TextView) findViewById(R.id.tv_trade_acount);
		moneyView = (TextView) findViewById(R.id.tv_trade_money);
		typeView = (TextView) findViewById(R.id.tv_trade_type);
		timeView = (TextView) findViewById(R.id.tv_trade_time);
		tradeNoView = (TextView) findViewById(R.id.tv_trade_no);

		backImg = (ImageView) findViewById(R.id.income_details_back_img);
	}

}

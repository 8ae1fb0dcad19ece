/*
 * Lets the user pick a refund service type. onCreate inflates the layout, finds the back button
 * and the money and money-plus-goods rows, and attaches one shared click listener to all three.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class RefundChooseServiceActivity extends WWBaseActivity {

	ImageView backImage;
	LinearLayout moneyLayout;
	LinearLayout moneyGoodsLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_choose_service);
		setupViews();
	}
	
	private void setupViews(){
		findViews();
		bindListeners();
	}
	
	private void bindListeners(){
		backImage.setOnClickListener(clickListener);
		moneyLayout.setOnClickListener(clickListener);
		moneyGoodsLayout.setOnClickListener(clickListener);
	}
	
	private void findViews(){
		backImage = (ImageView) findViewById(R.id.refund_choose_service_back);
		moneyLayout = (LinearLayout) findViewById(R.id.refund_choose_service_money);
		moneyGoodsLayout = (LinearLayout) findViewById(R.id.refund_choose_service_money_goods);
	}
	
	/**
	 * Assigned during construction, so it exists before bindListeners runs in onCreate; it is
	 * given this activity.
	 */
	private View.OnClickListener clickListener = new RefundChooseServiceClickListener(this);
}

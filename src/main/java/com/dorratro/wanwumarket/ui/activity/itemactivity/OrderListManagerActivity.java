/*
 * Shows orders in five status tabs, a ViewPager kept in step with a RadioGroup. selectTab is the
 * single place that moves the pager, checks the matching radio button and colours it. A swipe
 * reaches it through onPageSelected, and a tab tap reaches it through checkedListener, which maps
 * each button to an index from 0 to 4. The tab to open comes from the "default_type" extra, in
 * onCreate or, when the activity is reused, in onNewIntent. Results of activities started from
 * here are passed to the pages.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

/** 
 * 订单管理类
 */
public class OrderListManagerActivity extends WWBaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private ViewPager viewPager;  
	private OrderListPagerAdapter pagerAdapter;
	private RadioGroup statusGroup =null;
	private RadioButton allStatusButton =null;
	private RadioButton waitPayButton =null;
	private RadioButton waitSendButton =null;
	private RadioButton waitBackButton =null;
	private RadioButton backGoodsButton =null;
	/**
	 * The tab index from 0 to 4. A value outside that range leaves every tab grey.
	 */
	private int currentType = 0;
	
	public static void start(Context context, int defaultType) {
		Intent intent = new Intent(context, OrderListManagerActivity.class);
		intent.putExtra("default_type", defaultType);
		context.startActivity(intent);
	}
	
	/**
	 * Without an extra, onCreate opens tab 0.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, OrderListManagerActivity.class));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_manager_activity_layout);
		initViews();
		initPager();
		
		// getIntExtra falls back to 0 when the extras exist but lack "default_type".
		if (null != getIntent().getExtras()) {
			currentType = getIntent().getIntExtra("default_type", 0);
		}
		
		selectTab(currentType);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent without extras keeps the current tab and does not notify the pager adapter.
		if (intent.getExtras() != null) {
			currentType = intent.getExtras().getInt("default_type", 0);
			selectTab(currentType);
			pagerAdapter.onPayStarted();
		}
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		findViewById(R.id.order_manager_back_img).setOnClickListener(this);
		viewPager = (ViewPager)findViewById(R.id.order_manager_viewPage_main_layout);
		// A limit far above five keeps every page alive, so switching tabs never recreates a page.
		viewPager.setOffscreenPageLimit(100);
		viewPager.setOnPageChangeListener(this);
		statusGroup = (RadioGroup) findViewById(R.id.rdogroup_order);
		allStatusButton = (RadioButton) findViewById(R.id.order_all_status);
		waitPayButton = (RadioButton) findViewById(R.id.order_wait_pay_status);
		waitSendButton = (RadioButton) findViewById(R.id.order_wait_send_status);
		waitBackButton = (RadioButton) findViewById(R.id.order_wait_back_status);
		backGoodsButton = (RadioButton) findViewById(R.id.order_back_goods_status);
		statusGroup.setOnCheckedChangeListener(checkedListener);
	}

	/**
	 * 选项卡切换时同步页面
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener=new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// selectTab calls statusGroup.check, which re-enters here once with the same index.
			// That second check hits an already-checked button, RadioGroup ignores it, and so the
			// loop stops.
			if (group == statusGroup) {
				switch (checkedId) {
				case R.id.order_all_status:
					onPageSelected(0);
					break;
				case R.id.order_wait_pay_status:
					onPageSelected(1);
					break;
				case R.id.order_wait_send_status:
					onPageSelected(2);
					break;
				case R.id.order_wait_back_status:
					onPageSelected(3);
					break;
				case R.id.order_back_goods_status:
					onPageSelected(4);
					break;
				default:
					break;
				}
			}		
		}
	};

	/** 
	 * 初始化页面
	 */
	private void initPager() {
		// Uses the framework FragmentManager, not the support one.
		pagerAdapter = new OrderListPagerAdapter(this, getFragmentManager());
		viewPager.setAdapter(pagerAdapter);
	}
	
	/**
	 * 选择选项卡
	 */
	final void selectTab(int position) {
		viewPager.setCurrentItem(position);
		// Every tab is reset to the unselected colour first, so only the tab chosen below ends up
		// highlighted.
		allStatusButton.setTextColor(Color.parseColor("#91000000"));
		waitPayButton.setTextColor(Color.parseColor("#91000000"));
		waitSendButton.setTextColor(Color.parseColor("#91000000"));
		waitBackButton.setTextColor(Color.parseColor("#91000000"));
		backGoodsButton.setTextColor(Color.parseColor("#91000000"));
		
		switch (position) {
		case 0:
			statusGroup.check(R.id.order_all_status);
			allStatusButton.setTextColor(Color.parseColor("#069DD6"));
			break;
		case 1:
			statusGroup.check(R.id.order_wait_pay_status);
			waitPayButton.setTextColor(Color.parseColor("#069DD6"));
			break;
		case 2:
			statusGroup.check(R.id.order_wait_send_status);
			waitSendButton.setTextColor(Color.parseColor("#069DD6"));
			break;
		case 3:
			statusGroup.check(R.id.order_wait_back_status);
			waitBackButton.setTextColor(Color.parseColor("#069DD6"));
			break;
		case 4:
			statusGroup.check(R.id.order_back_goods_status);
			backGoodsButton.setTextColor(Color.parseColor("#069DD6"));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The order detail is started from this activity, so its result is handed on to a page,
		// which tells every page through the pager adapter.
		if (!pagerAdapter.getFragments().isEmpty()) {
			// Only the first fragment in iteration order receives the result. When there are no
			// fragments, the result is dropped.
			pagerAdapter.getFragments().iterator().next().onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_manager_back_img:
			finish();
			break;
		}
	}
}

/*
 * Lists goods for one topic and provider. onCreate reads topicId (default -1) and providerId
 * (default 1) from the intent, sets up the pull-to-refresh list with a SupplyGoodsAdapter over an
 * empty list, and requests the current page with sort code 1. LowPriceGoodsCallback receives the
 * results. The activity handles its own back and search clicks.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratro.request.ListGoodsRequestBuilder;
import com.dorratro.view.adapter.SupplyGoodsAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.SearchCtilActivity;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

import java.util.ArrayList;

public class LowPriceFreeShippingActivity extends WWBaseActivity implements View.OnClickListener, PullRefreshListener {

	private ImageView backButton;
	private ImageView searchButton;
	TextView titleView;
	PullRefreshListView listView;
	SupplyGoodsAdapter adapter;
	ImageView iconView;
	private int providerId;
	private int topicId = -1;
	/**
	 * Page sent with each request; pull-down resets it to 1, and no other method here changes it.
	 */
	int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.low_price_free_ship_activity);
		topicId = getIntent().getIntExtra("topicId", -1);
		providerId = getIntent().getIntExtra("providerId", 1);

		setupList();
		loadGoods();
	}

	@Override
	protected void onDestroy() {
		// Unregisters the adapter's change receiver before super.onDestroy(); adapter is always
		// set by then, because setupList runs in onCreate.
		adapter.unregisterChangeReceiver();
		super.onDestroy();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		searchButton = (ImageView) findViewById(R.id.iv_search);
		searchButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.top_title);
		listView = (PullRefreshListView) findViewById(R.id.list_view);
		listView.setDivider(null);
		listView.setOnRefreshListener(this);
	}
	
	/**
	 * Each call builds a new request from the current pageNo, topicId and providerId.
	 */
	private void loadGoods() {
		new ListGoodsRequestBuilder().setPageNumber(pageNo).setSort(1).setTopicId(topicId)
				.setProviderId(providerId).build().execute(new LowPriceGoodsCallback(this));
	}
	
	/**
	 * initViews must run first, so that listView exists when the adapter is set.
	 */
	private void setupList() {
		initViews();
		adapter = new SupplyGoodsAdapter(new ArrayList(), this);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void onPullDownRefresh() {
		pageNo = 1;
		loadGoods();
	}

	@Override
	public void onLoadingMore() {
		loadGoods();
	}

	@Override
	public void onClick(View v) {
		// Any other view id does nothing.
		switch (v.getId()) {
			case R.id.back_btn: this.finish(); break;
			case R.id.iv_search:
				// Opens search with 0 and null as its arguments.
				SearchCtilActivity.start(this, 0, null);
				break;
		}
	}
}

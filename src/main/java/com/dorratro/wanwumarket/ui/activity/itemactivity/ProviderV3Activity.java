/*
 * Shows a paged, pull-to-refresh list of shops matching a keyword from the Intent, and can request
 * one shop's goods for a keyword. onCreate stores the keyword, then refreshUi finds the views,
 * picks the title bar, shows the keyword and rebuilds the list. Rebuilding the list asks
 * SearchSuppliersRequest for page pageIndex. A new Intent with a different keyword repeats those
 * steps except findViews. The static instance refers to the activity from onCreate until
 * onDestroy.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.request.GoodsListInShopRequest;
import com.dorratro.request.SearchSuppliersRequest;
import com.dorratro.view.adapter.ProviderListAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.view.adapter.GoodsMoreCallback;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

/**
 * 商铺搜索界面
 */
public class ProviderV3Activity extends WWBaseActivity implements PullRefreshListener {

	PullRefreshListView listView; // 搜索结果展示控件

	ProviderListAdapter adapter; // 搜索结果适配器
	private ImageView searchBackImage; // 搜索界面返回箭头
	private ImageView backImage; // 普通搜索界面返回箭头

	private TextView titleText; // 页面标记
	private TextView searchKeyText; // 搜索的关键字

	LinearLayout emptyView;
	LoadingDialog loadingDialog;
	String keyword; // 搜索的关键字

	private RelativeLayout normalTitleLayout; // 普通搜索
	private RelativeLayout searchTitleLayout; // 跳转搜索

	/**
	 * Set to 1 on a new list or a pull-down; this class never advances it, and onLoadingMore
	 * requests whatever value it holds.
	 */
	int pageIndex = 1;

	private LinearLayout searchLayout;
	/**
	 * Cleared in onDestroy, so no destroyed activity stays reachable through it.
	 */
	public static ProviderV3Activity instance = null;

	public static void start(Context context, String keyword) {
		Intent intent = new Intent(context, ProviderV3Activity.class);
		intent.putExtra("KEY_FOR_SEARCH_NAME", keyword);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_provider_v3);
		instance = this;
		loadingDialog = new LoadingDialog(this, false, R.string.string_loading);

		keyword = getKeyword(getIntent());
		refreshUi();
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		String keyword = getKeyword(intent);

		// 刷新搜索关键词
		if (!TextUtils.equals(this.keyword, keyword)) {
			this.keyword = keyword;
			updateTitleVisibility();
			updateKeyword();
			resetList();
		}
	}

	private String getKeyword(Intent intent) {
		return intent.getStringExtra("KEY_FOR_SEARCH_NAME");
	}

	private void refreshUi() {
		findViews();
		updateTitleVisibility();
		updateKeyword();
		resetList();
	}

	private void updateTitleVisibility() {
		// Any non-null keyword, even an empty one, selects the search title bar.
		if (keyword != null) {
			normalTitleLayout.setVisibility(View.GONE);
			searchTitleLayout.setVisibility(View.VISIBLE);
		} else {
			normalTitleLayout.setVisibility(View.VISIBLE);
			searchTitleLayout.setVisibility(View.GONE);
		}
	}

	private void updateKeyword() {
		searchKeyText.setText(keyword);
	}

	private void resetList() {
		// A fresh adapter drops the rows of the previous keyword before page 1 is requested.
		adapter = new ProviderListAdapter(ProviderV3Activity.this);
		adapter.setListener(itemListener);
		listView.setDivider(null);
		listView.setAdapter(adapter);
		listView.setNoMoreItemTips("暂无更多商铺");
		listView.setOnRefreshListener(this);

		pageIndex = 1;
		loadProviders();
	}

	private void loadProviders() {
		// The refreshing state is shown before the request; ProviderListCallback receives the
		// reply.
		listView.setRefreshing();

		SearchSuppliersRequest request = new SearchSuppliersRequest();
		request.setKeywords(keyword);
		request.setPageNumber(pageIndex);

		request.execute(new ProviderListCallback(this));
	}

	/**
	 * 按照商店搜索商品
	 * 
	 * @param keywords
	 * @param providerId
	 * @param pageIndex
	 * @param providerIndex
	 */
	final void searchProviders(String keywords, int providerId, int pageIndex, int providerIndex) {
		// The dialog is shown before the request, and providerIndex is handed to
		// ProviderSearchCallback with the reply.
		loadingDialog.show();

		GoodsListInShopRequest shopRequest = new GoodsListInShopRequest();

		shopRequest.setProviderId(providerId);
		shopRequest.setKeywords(keywords);
		shopRequest.setPageNumber(pageIndex);

		shopRequest.execute(new ProviderSearchCallback(this, providerIndex));
	}

	/**
	 * findViews
	 */
	private void findViews() {
		normalTitleLayout = (RelativeLayout) findViewById(R.id.provider_normal_title_layout);
		searchTitleLayout = (RelativeLayout) findViewById(R.id.provider_search_title_layout);

		backImage = (ImageView) findViewById(R.id.provider_page_back_img);
		searchBackImage = (ImageView) findViewById(R.id.provider_page_back_img_for_search);

		searchKeyText = (TextView) findViewById(R.id.provider_search_key_name);
		titleText = (TextView) findViewById(R.id.provider_page_title);

		searchLayout = (LinearLayout) findViewById(R.id.provider_search_layout);

		listView = (PullRefreshListView) findViewById(R.id.provider_list);
		emptyView = (LinearLayout) findViewById(R.id.empty_view);

		backImage.setOnClickListener(backClickListener);
		searchLayout.setOnClickListener(backClickListener);
		searchBackImage.setOnClickListener(backClickListener);
	}

	/**
	 * Created at construction, before findViews attaches it to both back arrows and the search
	 * bar.
	 */
	private View.OnClickListener backClickListener = new ProviderClickListener(
			ProviderV3Activity.this);
	private GoodsMoreCallback itemListener = new ProviderItemListenerImpl(ProviderV3Activity.this);

	@Override
	public void onPullDownRefresh() {
		pageIndex = 1;
		loadProviders();
	}

	@Override
	public void onLoadingMore() {
		// Uses the current pageIndex without changing it.
		loadProviders();
	}

}

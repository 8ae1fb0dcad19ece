/*
 * Shows the user's cash records in a PullRefreshListView, ten per request. The first page is
 * requested on creation, and pull-down or a return to the page asks for page 1 again, while
 * load-more asks for the next page. Replies go to handler, and loadingMore records which kind of
 * request was sent last.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.api.FinancialDetailsHttpController;
import com.dorratro.api.UserAccountController;
import com.dorratro.view.adapter.FinancialDetailAdapter;
import com.dorratro.view.defineview.PullRefreshListView;
import com.dorratro.view.defineview.PullRefreshListener;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class FinancialDetailsActivity extends WWBaseActivity implements PullRefreshListener{

	
	//返回键
	
	private ImageView backImage;
	
	private TextView backText;
	
	//列表
	PullRefreshListView listView;
	
	//可替换空页
	LinearLayout emptyLayout;
	
	private UserAccountController dataLoader = new UserAccountController();

	//适配器
	FinancialDetailAdapter adapter = null;
	
	//现金明细请求
	private FinancialDetailsHttpController detailsRequester = new FinancialDetailsHttpController();
	
	//是否正在加载下一页
	boolean loadingMore = false;
	
	/**
	 * Last page requested: a pull-down sets it to 1 and each load-more adds one, so after the
	 * first load a load-more asks for page 2 and leaves page at 2.
	 */
	int page = 1;
	
	private View.OnClickListener clickListener = new FinancialBackClickListener(this);
	
	
	private Handler handler = new Handler(new FinancialDetailsHandler(this));
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.financial_details_activity);
		initListeners();
		detailsRequester.fetchFinancialDetails(10, 1, handler);
	}


	void initListeners() {
		initViews();
		backImage.setOnClickListener(clickListener);
		backText.setOnClickListener(clickListener);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new FinancialItemClickListener(this));
	}


	void initViews() {
		backImage = (ImageView) findViewById(R.id.financial_details_back_img);
		backText = (TextView) findViewById(R.id.financial_details_back_text);
		listView = (PullRefreshListView) findViewById(R.id.financial_listView);
		listView.setDivider(null);
		listView.setNoMoreItemTips("没有更多资金明细");
		emptyLayout = (LinearLayout) findViewById(R.id.financial_details_empty_layout);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning to this page requests the first ten records again, as a pull-down refresh does:
		// they replace the loaded pages and paging starts over.
		onPullDownRefresh();
	}


	@Override
	public void onPullDownRefresh() {
		// The flag and page are reset for a fresh first page; page is set after the request, which
		// already uses the literal 1.
		loadingMore = false;
		listView.setRefreshing();
		detailsRequester.fetchFinancialDetails(10, 1, handler);
		page = 1;
	}


	@Override
	public void onLoadingMore() {
		loadingMore =true;
		listView.setRefreshing();
		// The request uses page + 1 before page is raised, so the count moves when sending, not
		// when a reply arrives.
		detailsRequester.fetchFinancialDetails(10, page + 1, handler);
		page++;
	}
}

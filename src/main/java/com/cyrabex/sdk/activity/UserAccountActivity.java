/*
 * Shows a pull-to-refresh list of coupons for the CustomerInfo cached in MemoryCache under the key
 * passed by the cashier screen. The back button goes to SelectConfirmListener, and item taps go to
 * CouponItemClickListener, which share keyValue, accountList, selectedPosition and the adapter
 * through package-visible fields. ListRefreshListener handles pull-to-refresh.
 */
package com.cyrabex.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyrabex.sdk.ResourceHelper;
import com.cyrabex.sdk.common.QTPayManager;
import com.cyrabex.sdk.entity.CustomerInfo;
import com.cyrabex.sdk.entity.Coupon;
import com.cyrabex.sdk.util.Logger;
import com.cyrabex.sdk.util.MemoryCache;

import java.util.List;

@SuppressLint("ShowToast")
public class UserAccountActivity extends Activity {
	private QTPayManager apiService;
	Context appContext;
	CouponListAdapter accountAdapter;
	List<Coupon> accountList;
	String keyValue;
	boolean unusedFlag = false;
	private PullToRefreshListView listView;
	private int totalAmount;
	int selectedPosition = -1;
	LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplication();
		accountAdapter = new CouponListAdapter(this);

		setContentView(ResourceHelper.getResourceId(appContext, "layout", "qt_activity_user_account"));

		Intent inputIntent = getIntent();
		String key = inputIntent.getStringExtra("key");
		keyValue = key;
		selectedPosition = inputIntent.getIntExtra("pos", -1);
		totalAmount = inputIntent.getIntExtra("total_amt", -1);
		Logger.info("当前选中的position为：" + selectedPosition);
		// Setup only happens with a non-empty key and a total of at least 0; otherwise the layout
		// is shown with no listeners or data.
		if (!TextUtils.isEmpty(key) && totalAmount >= 0) {
			inflater = LayoutInflater.from(this);
			findViewById(ResourceHelper.getResourceId(appContext, "id", "back_qt")).setOnClickListener(new SelectConfirmListener(this));

			// Assumes a CustomerInfo is cached under this key, as the cashier screen leaves it;
			// the coupons are read from it directly.
			accountList = ((CustomerInfo) MemoryCache.getInstance().get(key, true)).getCoupons();
			apiService = QTPayManager.getInstance(UserAccountActivity.this);
			listView = (PullToRefreshListView) findViewById(ResourceHelper.getResourceId(appContext, "id", "pull_refresh_list_qt"));
			listView.setOnRefreshListener(new ListRefreshListener(UserAccountActivity.this));
			// The adapter and item clicks go on the inner ListView returned by getRefreshableView,
			// not on the pull-to-refresh wrapper itself.
			ListView mListView = listView.getRefreshableView();
			mListView.setAdapter(accountAdapter);
			mListView.setOnItemClickListener(new CouponItemClickListener(this));

		}
	}

}

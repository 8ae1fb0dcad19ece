/*
 * Shows the about screen. onCreate inflates the layout, then initListeners looks up the views,
 * sends clicks from the back button, the new-feature text and the weibo row to one shared
 * AboutClickListener, and writes a fixed version label.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class AboutActivity extends WWBaseActivity {
	// 返回按钮
	private ImageView backButton;
	// 最新功能
	private TextView newVisionText;
	// 当前版本
	private TextView versionNumberText;
	// 新浪微博
	private LinearLayout sinaWeiboLayout;
	/**
	 * One instance, created along with the activity, serves all three clickable views.
	 */
	private View.OnClickListener clickListener = new AboutClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Must follow setContentView, because initListeners calls initViews, and findViewById only
		// returns views from the inflated layout.
		initListeners();
	}

	/**
	 * @Title: initViews
	 * @Description: find view
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.about_back);
		newVisionText = (TextView) findViewById(R.id.about_new_vision);
		sinaWeiboLayout = (LinearLayout) findViewById(R.id.about_sina_weibo_layout);
		versionNumberText = (TextView) findViewById(R.id.about_version_number);
	}

	/**
	 * @Title: initListeners
	 * @Description: find views, set click listeners and show the version
	 */
	private void initListeners() {
		initViews();
		// 返回按钮
		backButton.setOnClickListener(clickListener);
		newVisionText.setOnClickListener(clickListener);
		sinaWeiboLayout.setOnClickListener(clickListener);
		versionNumberText.setText("当前版本V1.8.0");// 当前版本
	}

}

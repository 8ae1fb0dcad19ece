/*
 * Shows a web page in a WebView, with a title and a progress bar placed over it. onCreate builds
 * the progress bar, then setupWebView finds the views and attaches the click, key, download,
 * chrome and page clients, and handleIntent picks the URL and title from the intent. A serialized
 * IntentContectModel under "Intent_contect_tag" supplies the type, URL and title; without it, a
 * freight page for the DETILS_STATUS extra is loaded. onNewIntent clears pageLoaded and loads
 * again through the same path.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorratro.api.HttpCtrl;
import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class UserWebActivity extends WWBaseActivity {
	private ImageView backImage;
	WebView webView;
	SeekBar progressBar;
	private TextView backText;
	TextView titleText;
	private ImageView carImage;
	IntentContectModel intentModel = null;
	String shoppingCardPath = "/web/shopping_card.html?";
	// 网站地址
	String defaultUrl = HttpCtrl.apiBaseUrl;
	int webType = 0;
	boolean pageLoaded = false;
	int loadCount = 0;
	private View.OnClickListener clickListener = new UserWebClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_infos_activity);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// A SeekBar drawn in the horizontal progress style, 8 px high. It can only be added to
		// webView once setupWebView has found that view.
		progressBar = new SeekBar(this, null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setThumb(getResources().getDrawable(R.drawable.loadding_tumb));
		progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_progressbar));
		progressBar.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 8));
		setupWebView();
		webView.addView(progressBar);
		handleIntent(getIntent());
	}

	/**
	 * 跳转网页
	 * 
	 * @param context
	 * @param url
	 * @param Title
	 */
	public static void start(Context context, String url, String Title) {
		// Type -1 tells handleIntent to use the title given here instead of a fixed one.
		IntentContectModel intentModel = new IntentContectModel();
		intentModel.setType(-1);
		intentModel.setSendMessage(url);
		intentModel.setTitle(Title);
		Intent intent = new Intent(context, UserWebActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("Intent_contect_tag",intentModel);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Type -1 shows the caller's title. Types 4, 5 and 6 show fixed titles with the given URL. Any
	 * other type leaves the current page and title unchanged.
	 */
	private void handleIntent(Intent intent) {
		String detilStatus = intent.getStringExtra("DETILS_STATUS");
		intentModel = (IntentContectModel) intent.getSerializableExtra("Intent_contect_tag");
		if (intentModel == null) {//默认是运费信息
			String mUrl = "http://www.market.example/style/backend/mobile/freight_template.html?providerId="+ detilStatus;
			titleText.setText("运费信息");
			webView.loadUrl(mUrl );
		}else {
			webType = intentModel.getType();
			String webUrl = intentModel.getSendMessage();
			String webTitle = intentModel.getTitle();
			switch (webType) {
			case -1:
				titleText.setText(webTitle);
				webView.loadUrl(webUrl);
				break;
			case 4:
				titleText.setText("新浪微博");
				webView.loadUrl(webUrl);
				break;
			case 5:
				titleText.setText("示例商城");
				webView.loadUrl(webUrl);
				break;

			case 6:
				titleText.setText("服务协议");
				webView.loadUrl(webUrl);
				break;
			
			default:
				break;
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// pageLoaded is cleared before the new page starts loading.
		pageLoaded = false;
		this.handleIntent(intent);
		super.onNewIntent(intent);
	}

	void findViews() {
		backImage = (ImageView) findViewById(R.id.goods_infos_back);
		webView = (WebView) findViewById(R.id.goods_infos_webView);
		titleText = (TextView) findViewById(R.id.goods_main_titles);
		carImage = (ImageView) findViewById(R.id.goods_car);
		backText = (TextView) findViewById(R.id.user_web_back);
	}

	@SuppressLint({"SetJavaScriptEnabled", "NewApi"})
	@SuppressWarnings("deprecation")
	void setupWebView() {
		findViews();
		backImage.setOnClickListener(clickListener);
		carImage.setOnClickListener(clickListener);
		backText.setOnClickListener(clickListener);
		webView.canGoBack();

		webView.getSettings().setDomStorageEnabled(true);
		webView.setFocusable(true);
		webView.requestFocus();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
		webView.getSettings().setAllowFileAccess(true); // 允许访问文件
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);

		webView.setDownloadListener(new UserWebDownloadListener(this));
		webView.setOnKeyListener(new WebKeyListener(this));// 监听按键
		webView.setWebChromeClient(new UserWebChromeClient(this));
		webView.setWebViewClient(new UserWebViewClient(this));
	}

}

/*
 * Shows a fading splash image and, when the fade ends, sends the user on to the welcome, login or
 * main screen. A launch count kept in the "COUNT" preferences tells the first launch from later
 * ones. Before any of that, onCreate passes the "title" and "url" extras to UriRouter. If the
 * router reports that it handled them, the splash finishes at once and the animation and routing
 * never run.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dorratro.config.AppInitializer;
import com.dorratro.location.LbsManager;
import com.dorratro.request.model.SmPAddressModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;
import com.dorratro.wanwumarket.UriRouter;
import com.dralafen.store.StatConfig;

import java.io.File;

/**
 * 启动页：首次启动跳转到欢迎界面；之后未登录进入登录界面，已登录进入主界面。
 */
public class LoaddingActivity extends WWBaseActivity implements Animation.AnimationListener {
	public static String cacheImagePath = "";
	private ImageView welcomeImageView = null;
	private Animation welcomeAnimation = null;

	/**
	 * The NEW_TASK flag lets a caller that is not an Activity start this screen. The title and url
	 * travel as extras that onCreate reads back.
	 */
	public static void start(Context context,String title,String url){
		Intent intent=new Intent(context,LoaddingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("title",title);
		intent.putExtra("url",url);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatConfig.setDebugMode(false);
		//初始化定位信息
		new LbsManager(this);
		String title=getIntent().getStringExtra("title");
		String url =getIntent().getStringExtra("url");
		// On a normal launch both extras are absent, so the router receives null for each.
		boolean bool=UriRouter.handleUriString(LoaddingActivity.this,title,url);
		if(bool){
			// The link's screen is open: this splash closes without running its own start-up.
			finish();
			return;
		}
		setContentView(R.layout.welcome);
		welcomeImageView = (ImageView) findViewById(R.id.imageView_welcome);
		welcomeAnimation = AnimationUtils.loadAnimation(this, R.anim.welcome_alpha);
		welcomeAnimation.setFillEnabled(true);
		// Fill-after keeps the image in its final animated state until the next screen opens.
		welcomeAnimation.setFillAfter(true);
		welcomeImageView.setAnimation(welcomeAnimation);
		// All routing happens in onAnimationEnd, so this listener is what moves the app off the
		// splash.
		welcomeAnimation.setAnimationListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The same path formula is assigned to MainActivity.cacheImagePath in that class's
		// onCreate.
		cacheImagePath = CommonUtils.getStoragePath() + "/" + getPackageName() + "/cacheImage/";
		File file = new File(cacheImagePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		SharedPreferences preferences = getSharedPreferences("COUNT", MODE_PRIVATE);
		int count = preferences.getInt("COUNT", 0);
		SharedPreferences.Editor editor = preferences.edit();
		// The count is pre-incremented and saved before the comparison. The first run stores 1 and
		// goes to WelcomeActivity; the second stores 2 and takes the count > 1 branch.
		editor.putInt("COUNT", ++count);
		editor.commit();
		if (count > 1) {
			// The region is read up front but used only in the logged-in branch.
			SmPAddressModel regionInfo = AppInitializer.dbCtrl.getRegionInfos();
			if (AppInitializer.dbCtrl.getLoginUserInfos() == null) {
				LoginDetilActivity.launch(LoaddingActivity.this);
			} else {
	            Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				LbsManager.setAddress(regionInfo);
				LogUtil.log("", "Test uri=" + intent.toUri(Intent.URI_INTENT_SCHEME));
			}
			finish();
		} else {
			startActivity(new Intent(this, WelcomeActivity.class));
			finish();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling the superclass, so the Activity's default
		// key handling is not run here.
		return false;
	}
	

}

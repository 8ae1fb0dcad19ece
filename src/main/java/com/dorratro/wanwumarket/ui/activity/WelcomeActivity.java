/*
 * Shows a three-page guide in a BGABanner: two full-screen images, then a last page with go and
 * register buttons. Go opens the login screen. Register opens MainActivity with the boolean extra
 * "sdfsdfsdf" set to true. Either button finishes this activity.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends WWBaseActivity implements View.OnClickListener {
	private BGABanner banner;
	private List<View> pageViews = new ArrayList<View>();
	private View goButton;
	private View registerButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);
		setupPages();
	}

	private void setupPages() {
		findBanner();
		// The list is rebuilt here, and the banner has already been found, so that
		// setViewPagerViews at the end gets exactly these three pages.
		pageViews = new ArrayList<View>();
		ImageView img_one = new ImageView(this);
		img_one.setImageResource(R.drawable.guide_one);
		img_one.setBackgroundColor(Color.WHITE);
		img_one.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		pageViews.add(img_one);

		ImageView img_two = new ImageView(this, null);
		img_two.setImageResource(R.drawable.guide_two);
		img_two.setBackgroundColor(Color.WHITE);
		img_two.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		pageViews.add(img_two);

		View view = LayoutInflater.from(this).inflate(
				R.layout.guide_last_page, null);
		 goButton = view.findViewById(R.id.button_go);
		 registerButton = view.findViewById(R.id.button_register);
		
		goButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		pageViews.add(view);
		banner.setViewPagerViews(pageViews);
	}

	private void findBanner() {
		banner = (BGABanner) findViewById(R.id.welcome_viewpage);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_go : 
			LoginDetilActivity.launch(this);
			break;
		case R.id.button_register :
			Intent intent = new Intent(this,MainActivity.class);
			intent.putExtra("sdfsdfsdf", true);
			startActivity(intent);
			break;
		}
		// Runs for every click routed here; only the two buttons on the last page register this
		// listener.
		finish();
	}
	
}

/*
 * Handles the back key on the web view, acting on release only and only while the WebView has
 * history. With pageLoaded true it finishes the activity; otherwise it goes back one page. Either
 * way the key is consumed. Without history the key passes on, so the default back behavior
 * applies.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.view.KeyEvent;
import android.view.View;

class WebKeyListener implements View.OnKeyListener {
	final UserWebActivity activity;

	WebKeyListener(final UserWebActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int i, KeyEvent keyEvent) {
		if ((keyEvent.getAction() == KeyEvent.ACTION_UP)
				&& (i == KeyEvent.KEYCODE_BACK) && activity.webView.canGoBack()) {

			if(activity.pageLoaded){
				activity.finish();
			} else {
				activity.webView.goBack(); // goBack()表示返回WebView的上一页面
			}
			return true;
		}
		return false;
	}
}

/*
 * Keeps UserWebActivity's title and progress bar in step with page loading. It shares loadCount
 * with UserWebViewClient, which resets it to 0 when each page starts.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class UserWebChromeClient extends WebChromeClient{
	final UserWebActivity activity;

	UserWebChromeClient(final UserWebActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

		// The page's own title is used only when webType is -1 and the intent model supplied no
		// title.
		if (activity.webType == -1 && TextUtils.isEmpty(activity.intentModel.getTitle())) {
			activity.titleText.setText(title);
		}
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			if (activity.progressBar.getVisibility() == View.GONE) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}

			// Steps the bar through each value from the previous loadCount up to newProgress minus
			// one. For example, 30 to 60 sets 30 through 59. If progress goes down, the loop runs
			// zero times; at 100 the bar is hidden instead.
			for (int k = 0; k < newProgress - activity.loadCount; k++) {
				activity.progressBar.setProgress(activity.loadCount + k);
			}
		}

		// loadCount is updated after the loop, so the next call starts stepping from this value.
		activity.loadCount = newProgress;
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

		// The alert is confirmed at once, so the page's script resumes without waiting for the
		// user.
		result.confirm();

		return super.onJsAlert(view, url, message, result);
	}

}

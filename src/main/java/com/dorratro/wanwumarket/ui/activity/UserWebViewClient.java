/*
 * WebView client for UserWebActivity. It lets the WebView follow every link itself, and at each
 * page start it resets the shared loadCount and shows the progress bar. Page finishes, loaded
 * resources and errors are written to the debug log, and HTTP auth requests go to the default
 * handling.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorratro.tools.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class UserWebViewClient extends WebViewClient{
	final UserWebActivity activity;

	UserWebViewClient(final UserWebActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		LogUtil.debug("UserWebActivity", "UserWebActivity  onPageStarted url="
				+ url);

		// Resetting loadCount to 0 makes UserWebChromeClient's stepping loop start from 0 for the
		// new page.
		activity.loadCount = 0;
		activity.progressBar.setVisibility(View.VISIBLE);

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// The decoded URL is used only for logging. If decoding throws, the log shows an empty
		// string, and super always receives the raw url.
		String string = "";
		try {
			string = URLDecoder.decode(url, "utf-8");

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		LogUtil.debug("UserWebActivity", "UserWebActivity onPageFinished url="
				+ string);

		super.onPageFinished(view, url);

	}

	@Override
	public void onLoadResource(WebView view, String url) {
		LogUtil.debug("UserWebActivity", "UserWebActivity onLoadResource url="
				+ url);
		super.onLoadResource(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {

		LogUtil.debug("UserWebActivity", "UserWebActivity onReceivedError url="
				+ failingUrl);
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
	}
}

package com.dorratro.wanwumarket.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * The WebView cannot download files itself: a download link is handed to the system (browser or
 * download app) as a plain view intent.
 */
class UserWebDownloadListener implements DownloadListener {
	final UserWebActivity activity;

	UserWebDownloadListener(final UserWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}

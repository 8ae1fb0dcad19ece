package com.dralafen.store;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Page statistics: onPageStart/onPageEnd pair up by page name. In debug mode the time spent on
 * the page is written to the log when it ends.
 */
public class StatConfig {
	private static final String TAG = "StatConfig";
	private static boolean debugMode = false;
	private static final Map<String, Long> pageStarts = new HashMap<String, Long>();

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static synchronized void onPageStart(String page) {
		pageStarts.put(page, SystemClock.elapsedRealtime());
	}

	public static synchronized void onPageEnd(String page) {
		Long start = pageStarts.remove(page);
		if (start == null) {
			return;
		}
		long duration = SystemClock.elapsedRealtime() - start;
		if (debugMode) {
			Log.d(TAG, "page " + page + " " + duration + "ms");
		}
	}
}

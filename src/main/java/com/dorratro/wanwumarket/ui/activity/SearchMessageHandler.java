/*
 * Dispatches search messages on arg1. Value 0 carries an ArrayList of keys in obj and a search
 * type in arg2; the keys are shown as recommended tags and then stored through updateSearchKeys.
 * Value -1 carries a String shown as a toast, and other values are ignored.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.ToastUtils;

import java.util.ArrayList;

class SearchMessageHandler implements Handler.Callback {
	final SearchCtilActivity activity;

	SearchMessageHandler(final SearchCtilActivity  activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.arg1) {
			case 0:
				ArrayList<String> keys = (ArrayList<String>)message.obj;
				int searchType = message.arg2;
				activity.showRecommendTags(keys, searchType);
				activity.updateSearchKeys(keys);

				break;
			case -1:
				String msg = (String)message.obj;
				ToastUtils.showToast(msg);
				break;
		}
		return false;
	}
}

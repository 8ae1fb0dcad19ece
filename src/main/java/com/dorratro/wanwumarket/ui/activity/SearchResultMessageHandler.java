/*
 * Lets messages posted to a Handler drive paging: arg1 0 calls loadMore and 1 calls refreshData.
 * Other values are ignored, and returning false lets the Handler's own handleMessage also run.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.os.Handler;
import android.os.Message;

class SearchResultMessageHandler implements Handler.Callback {

	final SearchResultActivity activity;

	SearchResultMessageHandler(final SearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch (message.arg1) {
			case 0:
				activity.loadMore();
				break;
			case 1:
				activity.refreshData();
				break;
		}
		return false;
	}
}

/*
 * Any touch dismisses the activity's popup window if it exists and is showing. It then returns
 * false so the touch still reaches the view.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchDismissPopupTouchListener implements View.OnTouchListener {
	final SearchCtilActivity activity;

	SearchDismissPopupTouchListener(final SearchCtilActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (activity.popupWindow != null) {
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
		}

		return false;
	}
}

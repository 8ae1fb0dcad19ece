/*
 * Any touch hides the soft keyboard using the root layout's window token. It returns false so the
 * touch is not consumed and the view still handles it.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchHideKeyboardTouchListener implements View.OnTouchListener {
	final SearchCtilActivity activity;

	SearchHideKeyboardTouchListener(final SearchCtilActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		activity.inputMethodManager.hideSoftInputFromWindow(activity.rootLayout.getWindowToken(), 0);
		return false;
	}
}

/*
 * Touch listener for SearchCtilActivity that does nothing and returns false, so every touch passes
 * on to the view's normal handling.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class EmptyTouchListener implements View.OnTouchListener {
	final SearchCtilActivity activity;

	EmptyTouchListener(final SearchCtilActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		return false;
	}
}

/*
 * Touch listener that forwards each event to ProviderFilterView.dispatchTouch; returning false
 * leaves the event unconsumed for the view's own handling.
 */
package com.dorratro.view.defineview;

import android.view.MotionEvent;
import android.view.View;

class ProviderFilterTouchListener implements View.OnTouchListener{
	
	final ProviderFilterView filterView;
	
	ProviderFilterTouchListener(ProviderFilterView view){
		 filterView = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ProviderFilterView.dispatchTouch(filterView, event);
		return false;
	}

}

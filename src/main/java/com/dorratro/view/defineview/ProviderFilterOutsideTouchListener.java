/*
 * Touch listener that passes every event to ProviderFilterView.dispatchTouch and returns false, so
 * the event is not consumed and the touched view still handles it.
 */
package com.dorratro.view.defineview;

import android.view.MotionEvent;
import android.view.View;

class ProviderFilterOutsideTouchListener implements View.OnTouchListener{
	
	final ProviderFilterView filterView;

	ProviderFilterOutsideTouchListener(ProviderFilterView view){
		filterView = view;
	}
	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ProviderFilterView.dispatchTouch(filterView, event);
		return false;
	}
}

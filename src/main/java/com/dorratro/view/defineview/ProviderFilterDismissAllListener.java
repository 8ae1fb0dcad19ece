/*
 * Click listener that closes whichever of ProviderFilterView's brand and category popups are
 * showing; the isShowing checks skip any popup that is already closed.
 */
package com.dorratro.view.defineview;

import android.view.View;

class ProviderFilterDismissAllListener implements View.OnClickListener{
	
	final ProviderFilterView filterView;
	
	
	
	ProviderFilterDismissAllListener(ProviderFilterView filterView) {
		this.filterView = filterView;
	}

	@Override
	public void onClick(View v) {
		if(filterView.brandPopup.isShowing()){
			filterView.brandPopup.dismiss();
		}
		if(filterView.categoryPopup.isShowing()){
			filterView.categoryPopup.dismiss();
		}		
	}
	
}

/*
 * On any click, dismisses ProviderFilterView's brand popup and then its category popup, each only
 * when it is currently showing.
 */
package com.dorratro.view.defineview;

import android.view.View;

class ProviderFilterDismissListener implements View.OnClickListener{
	
	final ProviderFilterView filterView;
	
	ProviderFilterDismissListener(ProviderFilterView view){
		filterView = view;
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

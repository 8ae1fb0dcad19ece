package com.dorratro.view.defineview;

import android.view.View;

import com.dorratro.wanwumarket.R;

class ProviderFilterTabClickListener implements android.view.View.OnClickListener{
	final ProviderFilterView filterView;
	
	ProviderFilterTabClickListener(ProviderFilterView view){
		filterView = view;
	}

	@Override
	public void onClick(View v) {
		// Each tab first closes the other tab's popup. The category tab passes index 1 to
		// preventsPopup, and the brand tab passes 2.
		switch (v.getId()) {
		case R.id.supplier_activity_type_layout:
			if (filterView.brandPopup.isShowing()) {
				filterView.brandPopup.dismiss();
			}
			if (filterView.listener != null && !filterView.listener.preventsPopup(1))
				filterView.showCategoryPopup();
			break;
		case R.id.supplier_activity_brand_layout:
			if (filterView.categoryPopup.isShowing()) {
				filterView.categoryPopup.dismiss();
			}
			if (filterView.listener != null && !filterView.listener.preventsPopup(2)) {
				filterView.showBrandPopup();				
			}
			break;
		default:
			break;
		}
		
	}

}

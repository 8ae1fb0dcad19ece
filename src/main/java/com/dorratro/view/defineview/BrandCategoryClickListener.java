/*
 * Click listener that, on any click, calls onCancel2 on the BrandCategoryView's itemSelectListener
 * when one is set; the clicked view is ignored.
 */
package com.dorratro.view.defineview;

import android.view.View;

/**
 * category item clicked
 */
class BrandCategoryClickListener implements View.OnClickListener{
	
	final BrandCategoryView  viewz;

	BrandCategoryClickListener(BrandCategoryView viewzw){
		viewz = viewzw ;
	}
	
	
	@Override
	public void onClick(View arg0) {

			if (viewz.itemSelectListener != null) {
				viewz.itemSelectListener.onCancel2();
			}
	
		
	}

}

/*
 * Click listener that calls onCancel on the CategoryView's itemSelectListener when one is set,
 * ignoring which view was clicked.
 */
package com.dorratro.view.defineview;

import android.view.View;

class CategoryClickListener implements View.OnClickListener {
	
	final CategoryView viewz;
	
	CategoryClickListener(CategoryView viewz){
			this.viewz = viewz ;
	}

	@Override
	public void onClick(View arg0) {
		if (viewz.itemSelectListener != null) {
			viewz.itemSelectListener.onCancel();
		}
		
	}

}

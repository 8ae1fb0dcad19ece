/*
 * Back-button click listener that finishes the HotBrandActivity it was built with, whichever view
 * fired it.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

class HotBrandBackListener implements View.OnClickListener{
	final HotBrandActivity activity;
	HotBrandBackListener(HotBrandActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}

/*
 * Callback interface for BrandCategoryView: a cancel signal and a brand selection carrying the
 * AdapterView click arguments.
 */
package com.dorratro.view.defineview;

import android.view.View;
import android.widget.AdapterView;

public interface BrandCategoryItemListener {
	 public void onCancel2();
	
	 public void onBrandSelected(BrandCategoryView view, AdapterView<?> parent, View aview, int position, long id);
}

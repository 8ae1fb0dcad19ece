/*
 * Callback interface for CategoryView: a cancel signal, plus selection and long-click events that
 * each pass the originating view with the AdapterView click arguments.
 */
package com.dorratro.view.defineview;

import android.view.View;
import android.widget.AdapterView;

public interface CategoryItemListener {
	 public void onCancel();
	
	 public void onCategorySelected(CategoryView view, AdapterView<?> parent, View aview, int position, long id);
	 public void onCategoryLongClicked(CategoryView view, AdapterView<?> parent, View aview, int position, long id);
}

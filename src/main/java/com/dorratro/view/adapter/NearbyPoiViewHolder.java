/*
 * Holds the root layout, name view and address view of one nearby-place row; SearchPoiAdapter
 * fills them once, when the row is inflated.
 */
package com.dorratro.view.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class NearbyPoiViewHolder {
	public LinearLayout rootLayout;
	public TextView nameView;
	public TextView addressView;
	final SearchPoiAdapter adapter;

	NearbyPoiViewHolder(SearchPoiAdapter parent) {
		adapter = parent;
	}
}

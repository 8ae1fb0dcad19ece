/*
 * Caches one nearby-place row's icon, name, address and root views for reuse.
 */
package com.dorratro.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PoiViewHolder {
	public ImageView iconView;
	public TextView nameView;
	public TextView addressView;
	public LinearLayout rootLayout;
}

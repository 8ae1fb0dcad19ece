/*
 * Caches the name TextView of one cascade row, along with the adapter that built it.
 */
package com.dorratro.view.adapter;

import android.widget.TextView;

final class CascadeViewHolder {
	final CascadeAdapter adapter;

	TextView textView;

	CascadeViewHolder(CascadeAdapter parent) {
		adapter = parent;
	}
}

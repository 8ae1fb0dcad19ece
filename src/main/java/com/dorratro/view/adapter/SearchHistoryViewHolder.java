/*
 * Caches one history row's text view, along with the adapter that created it.
 */
package com.dorratro.view.adapter;

import android.widget.TextView;

final class SearchHistoryViewHolder {
	final SearchHistoryAdapter adapter;

	TextView nameView;// 名字

	SearchHistoryViewHolder(SearchHistoryAdapter parent) {
		adapter = parent;
	}
}

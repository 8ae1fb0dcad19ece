/*
 * Tapping a history row fetches its SearchHistoryModel from the adapter at the clicked position.
 * It then passes that entry's name to doSearch, the same call the keyboard search action uses.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorratro.infomodel.SearchHistoryModel;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchCtilActivity activity;

	SearchHistoryItemClickListener(final SearchCtilActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		SearchHistoryModel model = (SearchHistoryModel)activity.adapter.getItem(i);
		activity.doSearch(model.getHistoryName());
	}
}

/*
 * Routes clicks on SearchCtilActivity by view id. The type name and icon open the type popup.
 * Clear-history wipes the stored history for the current search type and hides the history
 * section. Cancel closes this screen along with any open provider list or search result screen.
 * Taps on the background layouts hide the soft keyboard.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.view.View;

import com.dorratro.config.AppInitializer;
import com.dorratro.infomodel.SearchHistoryModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmProviderListActivity;

import java.util.ArrayList;

class SearchControlClickListener implements View.OnClickListener {
	final SearchCtilActivity activity;

	SearchControlClickListener(final SearchCtilActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.search_type_name:
			case R.id.search_type_icon:
				activity.showTypePopup(activity.typeNameView);
				break;
			case R.id.search_clear_history_btn:
				// 清空历史记录
				AppInitializer.dbCtrl
						.clearSearchHistory(activity.searchType);
				activity.historyList = new ArrayList<SearchHistoryModel>();
				activity.adapter.setHistory(activity.historyList);
				activity.adapter.notifyDataSetChanged();
				activity.historyListView.setVisibility(View.GONE);
				activity.historyTitleLayout.setVisibility(View.INVISIBLE);
				activity.clearHistoryButton.setVisibility(View.INVISIBLE);

				CommonUtils.setListViewHeight(activity.historyListView);
				break;
			// The static current and instance references are null-checked because those screens
			// may not be open. All of them are finished so that cancel leaves the whole search
			// flow at once.
			case R.id.search_cancle_btn:
				if (SmProviderListActivity.current != null) {
					SmProviderListActivity.current.finish();
				}
				if (SearchResultActivity.instance != null) {
					SearchResultActivity.instance.finish();
				}
				activity.finish();
				break;
			case R.id.search_ctrl_scroll_view_layout:
			case R.id.search_ctrl_root_layout:
			case R.id.search_ctrl_layout:
				activity.inputMethodManager.hideSoftInputFromWindow(activity.rootLayout.getWindowToken(), 0);
				break;
			default:
				break;
		}
	}
}

/*
 * Applies a choice from the search-type popup. Goods sets searchType 0 and provider sets 2. If
 * that type's cached keys exist they are shown; otherwise a fetch starts and the tags stay hidden
 * until it returns. The hint is then updated and the popup dismissed.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.view.View;

import com.dorratro.wanwumarket.R;

class SearchTypeClickListener implements View.OnClickListener {
	final SearchCtilActivity activity;

	SearchTypeClickListener(final SearchCtilActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The old type is saved so that history is reloaded only when the type actually changes,
		// not when the same entry is picked again.
		int oldSearchType = activity.searchType;
		switch (view.getId()) {
			case R.id.search_type_goods:
				activity.searchType = 0;

				if (activity.goodsSearchKeys == null) {
					activity.fetchRecommendTags();
					activity.tagsLayout.setVisibility(View.GONE);
				} else {
					activity.showRecommendTags(activity.goodsSearchKeys, -1);
				}
				break;
			case R.id.search_type_provider:
				activity.searchType = 2;
				if (activity.providerSearchKeys == null) {
					activity.fetchRecommendTags();
					activity.tagsLayout.setVisibility(View.GONE);
				} else {
					activity
							.showRecommendTags(activity.providerSearchKeys, -1);
				}
				break;
		}

		activity.updateHintAndType();

		activity.popupWindow.dismiss();

		if (oldSearchType != activity.searchType) {
			activity.refreshHistory();
		}
	}
}

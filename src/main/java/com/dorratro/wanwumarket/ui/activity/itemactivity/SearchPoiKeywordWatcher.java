package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Searches again from page 1 each time the keyword changes. Replies to an older keyword are
 * dropped by SearchPoiCallback.
 */
class SearchPoiKeywordWatcher implements TextWatcher {
    final SearchPoiActivity activity;

    SearchPoiKeywordWatcher(SearchPoiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.keyword = s.toString().trim();
        activity.page = 1;
        if (!TextUtils.isEmpty(activity.keyword)) {
            // clears the empty and no-more states left by the previous keyword
            activity.poiList.setRefreshing();
        }
        activity.search(activity.keyword);
    }
}

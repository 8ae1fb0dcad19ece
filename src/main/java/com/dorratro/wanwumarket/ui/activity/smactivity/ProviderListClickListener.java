/*
 * Handles clicks on the supplier list screen: both back images close the activity, and the search
 * bar opens SearchCtilActivity with 2 and the activity's current searchKey.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.SearchCtilActivity;

// 返回与搜索点击事件监听
class ProviderListClickListener implements View.OnClickListener {
    final SmProviderListActivity activity;

    ProviderListClickListener(SmProviderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two back ids share one branch, so both close the screen the same way.
            case R.id.provider_page_back_img:
            case R.id.provider_page_back_img_for_search:
                activity.finish();
                break;
            case R.id.provider_search_layout:
                SearchCtilActivity.start(activity, 2, activity.searchKey);
                break;
        }
    }
}

package com.dorratro.view.defineview;

import android.view.View;

/**
 * click listener that refreshes an empty list or loads more
 */
class PullRefreshListViewClickListener implements View.OnClickListener {
    final PullRefreshListView listView;

    PullRefreshListViewClickListener(PullRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        // The adapter must be set before a click arrives; otherwise getAdapter returns null and
        // this line throws.
        if (listView.getAdapter().isEmpty()) { // initiate pull down refresh
            listView.triggerPullRefresh();
        } else { // try loading more
            listView.triggerLoadMore();
        }
    }
}

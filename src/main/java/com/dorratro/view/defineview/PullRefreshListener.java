package com.dorratro.view.defineview;

/**
 * pull down refresh event listener
 */
public interface PullRefreshListener {
    /**
     * Notifies the list view is assumed to load data.
     */
    void onPullDownRefresh();

    /**
     * Notifies the list view is assumed to load more data.
     */
    void onLoadingMore();
}

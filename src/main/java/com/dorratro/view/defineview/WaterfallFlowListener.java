package com.dorratro.view.defineview;

import android.widget.AdapterView;

/**
 * callback to receive WaterfallFlow event
 */
public interface WaterfallFlowListener extends AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Notifies the load view is assumed to load data.
     */
    void onWaterfallFlowLoad();

    /**
     * Notifies the load view is assumed to load more data.
     */
    void onWaterfallFlowLoadMore();

    /**
     * Callback method to be invoked when the flow view has been scrolled.
     */
    void onWaterfallFlowScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollState);
}

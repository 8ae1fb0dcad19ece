/*
 * Click listener on WaterfallFlowView's load view. When an event listener is set, it marks the
 * view as loading and updates the footer before notifying. It asks for a first load when the
 * adapter is empty and for more items otherwise. With no listener set, the click does nothing.
 */
package com.dorratro.view.defineview;

import android.view.View;

/**
 * click listener of the load view
 */
class WaterfallFlowLoadClickListener implements View.OnClickListener {
    final WaterfallFlowView flowView ;

    WaterfallFlowLoadClickListener(WaterfallFlowView flowview){
        flowView = flowview ;
    }



    @Override
    public void onClick(View v) {
        if (flowView.eventListener != null) {
            if (flowView.adapter.getCount() == 0) { // load
                flowView.loading = true;
                flowView.updateFooter();
                flowView.eventListener.onWaterfallFlowLoad();
            } else { // try load more
                flowView.loading = true;
                flowView.updateFooter();
                flowView.eventListener.onWaterfallFlowLoadMore();
            }
        }
    }
}

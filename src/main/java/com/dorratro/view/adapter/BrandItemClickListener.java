/*
 * Click handler for one brand row: on click it hands the topic's URL and the adapter's context to
 * UriRouter, so where the tap leads depends on the topic data.
 */
package com.dorratro.view.adapter;

import android.view.View;

import com.dorratro.request.model.SmTopicListModel;
import com.dorratro.wanwumarket.UriRouter;

class BrandItemClickListener implements View.OnClickListener {
    final BrandListAdapter adapter;

    final SmTopicListModel topic;

    BrandItemClickListener(BrandListAdapter brandListAdapter, SmTopicListModel topic) {
        adapter = brandListAdapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View view) {
        UriRouter.handleUriString(adapter.context,
                null, topic.getUrl());
    }
}

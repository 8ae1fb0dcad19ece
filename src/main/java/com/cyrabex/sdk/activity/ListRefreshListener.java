/*
 * Implements the pull-to-refresh callback for UserAccountActivity's ListView and keeps a reference
 * to that activity.
 */
package com.cyrabex.sdk.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final UserAccountActivity activity;

    ListRefreshListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}

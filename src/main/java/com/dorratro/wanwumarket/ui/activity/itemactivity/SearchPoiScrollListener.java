/*
 * Hides the soft keyboard from the place list's window on every scroll state change, including the
 * return to idle, not only when scrolling starts. onScroll is left empty, so scroll positions are
 * not tracked.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class SearchPoiScrollListener implements AbsListView.OnScrollListener {
    final SearchPoiActivity activity;

    SearchPoiScrollListener(SearchPoiActivity searchPoiActivity) {
        this.activity = searchPoiActivity;
    }

    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    // Hides the soft keyboard once the list starts scrolling
    public void onScrollStateChanged(AbsListView absListView, int i) {
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.poiList.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

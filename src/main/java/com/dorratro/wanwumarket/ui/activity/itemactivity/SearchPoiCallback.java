/*
 * Receives one page of place-search results for SearchPoiActivity and applies it to the activity's
 * list and adapter. The keyword captured at construction is compared with the activity's current
 * keyword, so a reply to an older search is dropped. Page 1 replaces the adapter contents or marks
 * the list empty, and later pages append. The generic onSuccess and onFailure cast the object to
 * SearchPoiResponse and forward it.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SearchPoiResponse;
import com.dorratro.tools.ToastUtils;

class SearchPoiCallback implements ResultCallback {
    final SearchPoiActivity activity;
    final String keyword;

    SearchPoiCallback(SearchPoiActivity searchPoiActivity, String str) {
        this.activity = searchPoiActivity;
        this.keyword = str;
    }

    public void onFailure(Throwable th) {
        // A failure on the first page shows the empty state, while later pages keep what is
        // already listed.
        if (1 == this.activity.page) {
            this.activity.poiList.setEmpty(true);
        }
        this.activity.poiList.setLoadComplete(false);
    }

    public void handleResponse(SearchPoiResponse searchPoiResponse) {
        // error_no is parsed as an integer, so a non-numeric value throws here. A nonzero code
        // shows error_desc and passes true to setLoadComplete, unlike the other paths.
        if (Integer.parseInt(searchPoiResponse.error_no) != 0) {
            this.activity.poiList.setLoadComplete(true);
            ToastUtils.showToast(searchPoiResponse.error_desc);
        } else if (this.keyword.equals(this.activity.keyword)) {
            // Results of an outdated keyword are ignored
            if (1 == searchPoiResponse.thisPageNumber) {
                if (searchPoiResponse.list == null || searchPoiResponse.list.size() == 0) {
                    this.activity.poiList.setEmpty(true);
                } else {
                    this.activity.adapter.setPois(searchPoiResponse.list);
                }
            } else {
                this.activity.adapter.appendPois(searchPoiResponse.list);
            }
            if (!searchPoiResponse.hasNextPage) {
                this.activity.poiList.setNoMoreData(true);
            }
            this.activity.poiList.setLoadComplete(false);
            // page advances only for a reply that was applied, so a stale or failed reply leaves
            // the next request on the same page.
            activity.page++;
        }
    }

    public void onFailure(Throwable th, Object obj) {
        handleFailure(th, (SearchPoiResponse) obj);
    }

    public void onSuccess(Object obj) {
        handleResponse((SearchPoiResponse) obj);
    }

    public void handleFailure(Throwable th, SearchPoiResponse searchPoiResponse) {
        if (1 == this.activity.page) {
            this.activity.poiList.setEmpty(true);
        }
        this.activity.poiList.setLoadComplete(false);
    }
}

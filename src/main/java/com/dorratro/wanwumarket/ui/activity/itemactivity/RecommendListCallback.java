/*
 * Stores the recommend list from a successful reply in the activity's recommendCodes. Both failure
 * paths do nothing, so recommendCodes keeps its earlier value.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.V3SmGetRecommendListResponse;

class RecommendListCallback implements ResultCallback {
    final AccountSettingActivity activity;

    RecommendListCallback(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object info) {
        handleRecommendResponse((V3SmGetRecommendListResponse) info);
    }

    @Override
    public void onFailure(Throwable t, Object info) {
        handleRecommendError(t, (V3SmGetRecommendListResponse) info);
    }

    @Override
    public void onFailure(Throwable t) {

    }

    public void handleRecommendResponse(V3SmGetRecommendListResponse response) {
        // The list is assigned as returned, null included, replacing any earlier list.
        activity.recommendCodes = response.list;
    }

    public void handleRecommendError(Throwable t, V3SmGetRecommendListResponse info) {

    }
}

/*
 * Takes the order submit info for the detail screen and stores it on the activity as submitModel.
 * When the info has entries in wanwuAct, an ActStationView footer is added to the order list. When
 * there is any info at all, its providers go to the adapter and the list redraws. Both failure
 * paths do nothing.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmActOrderSubmitResponse;
import com.dorratro.view.itemview.ActStationView;

class OrderDetailSubmitCallback implements ResultCallback {
    final OrderDetilsActivity activity;

    OrderDetailSubmitCallback(OrderDetilsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Object info) {
        handleSubmitResponse((SmActOrderSubmitResponse) info);
    }

    @Override
    public void onFailure(Throwable t, Object info) {
        handleSubmitError(t, (SmActOrderSubmitResponse) info);
    }

    /**
     * A failure without a response is ignored, so no message is shown.
     */
    @Override
    public void onFailure(Throwable t) {

    }

    public void handleSubmitResponse(SmActOrderSubmitResponse response) {
        // submitModel is replaced even when response.info is null, and then both blocks below are
        // skipped.
        activity.submitModel = response.info;
        //创建车站
        if (activity.submitModel != null && activity.submitModel.wanwuAct != null
                && activity.submitModel.wanwuAct.size() > 0) {
            ActStationView stationView = new ActStationView(activity, activity.submitModel);
            activity.orderListView.addFooterView(stationView);
        }
        if (activity.submitModel != null) {
            activity.orderAdapter.setProviders(activity.submitModel.provider);
            // The order may already be on screen, so its supplier rows are drawn again with the discounts.
            activity.orderAdapter.notifyDataSetChanged();
        }
    }

    public void handleSubmitError(Throwable t, SmActOrderSubmitResponse info) {

    }
}

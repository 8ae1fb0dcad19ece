/*
 * Applies order submit info to the submit screen. It stores the reply as submitModel, gives its
 * providers to the adapter, redraws the list, keeps the ActStationView footer in step with the
 * info, and then recomputes the total price. A failure without a response shows the throwable's
 * message; a failure with a response does nothing.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmActOrderSubmitResponse;
import com.dorratro.tools.ToastUtils;
import com.dorratro.view.itemview.ActStationView;

class OrderSubmitResponseCallback implements ResultCallback {
    final OrderSubmitActivity activity;

    OrderSubmitResponseCallback(OrderSubmitActivity activity) {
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

    @Override
    public void onFailure(Throwable t) {
        ToastUtils.showToast(t.getMessage());
    }

    public void handleSubmitResponse(SmActOrderSubmitResponse response) {
        activity.submitModel = response.info;

        // The providers' activity info is handed to the adapter before the list redraws.
        if (activity.submitModel != null) {
            activity.adapter.setProviders(activity.submitModel.provider);
        }
        activity.adapter.notifyDataSetChanged();
        //创建车站
        if (activity.stationView == null) {
            // The first response with info adds the station footer. Later responses update it, or
            // remove it when wanwuAct is empty or missing.
            if (activity.submitModel != null) {
                // Here the footer is added even if wanwuAct is empty; only the update branch
                // checks it.
                activity.stationView = new ActStationView(activity, activity.submitModel);
                activity.listView.addFooterView(activity.stationView);
            }
        } else {
            if (activity.submitModel == null || activity.submitModel.wanwuAct == null
                    || activity.submitModel.wanwuAct.size() <= 0) {
                // Setting stationView back to null lets a later reply with info add a fresh
                // footer.
                activity.listView.removeFooterView(activity.stationView);
                activity.stationView = null;
            } else {
                activity.stationView.setActInfo(activity.submitModel);
            }
        }
        // updateTotalPrice runs last, after submitModel, the adapter and the footer are updated.
        activity.updateTotalPrice();
    }

    public void handleSubmitError(Throwable t, SmActOrderSubmitResponse info) {

    }
}

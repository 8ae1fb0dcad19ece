/*
 * Connects the untyped ResultCallback interface to typed handlers for the delivery-rule request
 * that SupplierCartAdapter.requestDeliverRules sends. Results arrive as Object and are cast to
 * SmGetDeliverPriceResponse, so any other type throws ClassCastException.
 */
package com.dorratro.view.adapter;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGetDeliverPriceResponse;

/**
 * Receives the delivery-rule reply for SupplierCartAdapter. On success it replaces the adapter's
 * rules; on failure it keeps the previous ones.
 */
class SupplierCartDeliverPriceCallback implements ResultCallback {
    final SupplierCartAdapter adapter;

    SupplierCartDeliverPriceCallback(SupplierCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFailure(Throwable resultMsg,Object arg1) {
        this.handleFailure(resultMsg, (SmGetDeliverPriceResponse)arg1);
    }

    /**
     * A failure without a response object does nothing.
     */
    @Override
    public void onFailure(Throwable resultMsg) {

    }

    @Override
    public void onSuccess(Object arg0) {
        this.handleResponse((SmGetDeliverPriceResponse)arg0);
    }

    public void handleResponse(
            SmGetDeliverPriceResponse response) {
        // The list reference replaces the old rules as a whole, and a null list is stored as it
        // is; the redraw lets the rows show the new rules.
        adapter.deliverRules = response.list;
        adapter.notifyDataSetChanged();
    }

    public void handleFailure(Throwable resultMsg,
                              SmGetDeliverPriceResponse response) {

    }

}

/*
 * Receives the delivery-price rules requested at the end of groupByProvider and stores them on the
 * adapter as saleRules, without redrawing the list; both failure callbacks do nothing, so any
 * earlier rules stay in place.
 */
package com.dorratro.view.adapter;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGetDeliverPriceResponse;

class CartSyncCallback implements ResultCallback {
    final ShoppingCartAdapter adapter;

    CartSyncCallback(ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object responseModel) {
        // The cast expects the request to answer with SmGetDeliverPriceResponse; any other object
        // throws ClassCastException here.
        handleResponse((SmGetDeliverPriceResponse) responseModel);
    }

    @Override
    public void onFailure(Throwable throwable, Object errorResponse) {
        handleError(throwable, (SmGetDeliverPriceResponse) errorResponse);
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    public void handleResponse(SmGetDeliverPriceResponse response) {
        adapter.saleRules = response.list;
    }

    public void handleError(Throwable throwable, SmGetDeliverPriceResponse response) {
    }
}

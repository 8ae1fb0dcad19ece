/*
 * Receives the delivery-price rules requested by loadDeliverPrice, stores them as the adapter's
 * saleRules and redraws the list; unlike CartSyncCallback it calls notifyDataSetChanged. Both
 * failure callbacks do nothing, leaving the previous rules in place.
 */
package com.dorratro.view.adapter;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGetDeliverPriceResponse;

class DeliverPriceCallback implements ResultCallback {
    final ShoppingCartAdapter adapter;

    DeliverPriceCallback(ShoppingCartAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object responseModel) {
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
        adapter.notifyDataSetChanged();
    }

    public void handleError(Throwable throwable, SmGetDeliverPriceResponse response) {
    }
}

/*
 * Loads the goods of a single order. On success the page of results in AllOrderListResponse
 * becomes that order's orderGoodses, and the fragment's adapter redraws. A thrown failure toasts
 * the throwable's message.
 */
package com.dorratro.wanwumarket.ui.fragment;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.OrderModel;
import com.dorratro.request.response.AllOrderListResponse;
import com.dorratro.tools.ToastUtils;

class OrderGoodsCallback implements ResultCallback {

    final OrderListFragment fragment;
    final OrderModel order;

    OrderGoodsCallback( OrderListFragment fragment, OrderModel order ) {

        this.fragment = fragment;
        this.order = order;

    }

    @Override
    public void onSuccess( Object result ) {

        handleOrderGoods( (AllOrderListResponse) result );

    }

    @Override
    public void onFailure( Throwable throwable ) {

        ToastUtils.showToast( throwable.getMessage() );

    }

    @Override
    public void onFailure( Throwable throwable, Object errorResponse ) {

        handleFailure( throwable, (AllOrderListResponse) errorResponse );

    }

    public void handleOrderGoods( AllOrderListResponse response ) {

        // The new list replaces whatever goods the order held before rather than being appended.
        order.orderGoodses = response.page.result;

        // The adapter must be notified because an order it already shows was changed in place.
        fragment.adapter.notifyDataSetChanged();

    }

    public void handleFailure( Throwable throwable, AllOrderListResponse errorResponse ) {

    }

}

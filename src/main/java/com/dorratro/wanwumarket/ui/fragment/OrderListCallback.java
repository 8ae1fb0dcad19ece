/*
 * Feeds paged order-list responses into OrderListFragment. Page 1 clears the adapter first, so a
 * refresh replaces the list, while later pages append. Each success updates the no-more-data flag,
 * sets the empty state, redraws and advances the fragment's pageNumber. Failures end the list's
 * loading state with setLoadComplete(true).
 */
package com.dorratro.wanwumarket.ui.fragment;

import com.dorratro.request.base.BaseResponse.ResponseException;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.OrderModel;
import com.dorratro.request.response.FetchOrderListResponse;
import com.dorratro.tools.ToastUtils;

import java.util.List;

class OrderListCallback implements ResultCallback {

    final OrderListFragment fragment;

    OrderListCallback( OrderListFragment fragment ) {

        this.fragment = fragment;

    }

    @Override
    public void onSuccess( Object response ) {

        handleOrderList( (FetchOrderListResponse) response );

    }

    /**
     * Loading ends with true, and a toast appears only for a ResponseException; other throwables
     * produce no message.
     */
    @Override
    public void onFailure( Throwable throwable ) {

        fragment.listView.setLoadComplete( true );

        if ( throwable instanceof ResponseException ) {

            ResponseException exception = (ResponseException) throwable;
            ToastUtils.showToast( exception.getMessage() );

        }

    }

    @Override
    public void onFailure( Throwable throwable, Object errorResponse ) {

        handleFailure( throwable, (FetchOrderListResponse) errorResponse );

    }

    public void handleOrderList( FetchOrderListResponse response ) {

        if ( response.orders.thisPageNumber == 1 ) {
            // 如果是重新刷新界面
            fragment.adapter.clearOrders();

        }

        // The no-more-data flag mirrors hasNextPage, so load-more stops once the last page
        // arrives.
        if ( response.orders.hasNextPage ) {

            fragment.listView.setNoMoreData( false );

        } else {

            fragment.listView.setNoMoreData( true );

        }

        List<OrderModel> orderModelList = response.orders.result;
        fragment.adapter.addOrders( orderModelList );

        // Emptiness is checked after adding, so an empty page 1 sets the empty state, while an
        // empty later page does not because earlier orders remain.
        if ( fragment.adapter.isEmpty() ) {

            fragment.listView.setEmpty( true );

        }

        fragment.adapter.notifyDataSetChanged();
        fragment.listView.onLoadComplete();

        // pageNumber rises after every successful page, including the last; for example, after
        // page 3 it becomes 4.
        fragment.pageNumber++;

    }

    public void handleFailure( Throwable throwable, FetchOrderListResponse errorResponse ) {

        fragment.listView.setLoadComplete( true );

    }

}

/*
 * Handles the cart re-buy request for one order in OrderListFragment. On success the response body
 * is not read; instead a GetProviderInfoRequest for the order's provider is chained, and its
 * ProviderInfoCallback dismisses the loading dialog and opens the cart screen. A thrown failure
 * dismisses the dialog here and toasts.
 */
package com.dorratro.wanwumarket.ui.fragment;

import com.dorratro.request.GetProviderInfoRequest;
import com.dorratro.request.base.BaseResponse.ResponseException;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.OrderModel;
import com.dorratro.request.response.SmCartReBuyResponse;
import com.dorratro.tools.ToastUtils;

class ReBuyCallback implements ResultCallback {

    final OrderListFragment fragment;

    final OrderModel order;

    ReBuyCallback( OrderListFragment fragment, OrderModel order ) {

        this.fragment = fragment;
        this.order = order;

    }

    @Override
    public void onSuccess( Object result ) {

        handleReBuy( (SmCartReBuyResponse) result );

    }

    @Override
    public void onFailure( Throwable throwable ) {

        if ( fragment.loadingDialog != null ) {
            
            fragment.loadingDialog.dismiss();
            
        }

        if ( throwable instanceof ResponseException ) {

            ResponseException exception = (ResponseException) throwable;
            ToastUtils.showToast( exception.getMessage() );

        } else {

            // Throwables other than ResponseException show a fixed message saying the goods are
            // off the shelf and cannot be bought again.
            ToastUtils.showToast( "商品已下架，无法再次购买！" );

        }

    }

    @Override
    public void onFailure( Throwable throwable, Object errorResponse ) {

        handleFailure( throwable, (SmCartReBuyResponse) errorResponse );

    }

    public void handleReBuy( SmCartReBuyResponse response ) {

        // The loading dialog stays up until ProviderInfoCallback handles this second request.
        GetProviderInfoRequest request = new GetProviderInfoRequest( order.providerId, -1 );
        request.execute( new ProviderInfoCallback( this ) );

    }

    public void handleFailure( Throwable throwable, SmCartReBuyResponse errorResponse ) {

    }

}

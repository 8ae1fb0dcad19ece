/*
 * Shows the result of the notify-deliver request for OrderListFragment as a toast. On success the
 * result is cast to SmNotifyDeliverResponse and its error number decides the message. A thrown
 * failure shows a ResponseException's message or a fixed retry prompt.
 */
package com.dorratro.wanwumarket.ui.fragment;

import com.dorratro.request.base.BaseResponse.ResponseException;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmNotifyDeliverResponse;
import com.dorratro.tools.ToastUtils;

class NotifyDeliverCallback implements ResultCallback {

    final OrderListFragment fragment;

    NotifyDeliverCallback( OrderListFragment fragment ) {

        this.fragment = fragment;

    }

    @Override
    public void onSuccess( Object result ) {

        handleNotifyResult( (SmNotifyDeliverResponse) result );

    }

    @Override
    public void onFailure( Throwable throwable ) {

        if ( throwable instanceof ResponseException ) {

            ResponseException exception = (ResponseException) throwable;
            ToastUtils.showToast( exception.getMessage() );

        } else {
            
            // Any throwable other than a ResponseException gets a fixed message asking the user to
            // retry later.
            ToastUtils.showToast( "提醒发货失败，请稍后重试！" );

        }

    }

    @Override
    public void onFailure( Throwable throwable, Object errorResponse ) {

        handleFailure( throwable, (SmNotifyDeliverResponse) errorResponse );

    }

    public void handleNotifyResult( SmNotifyDeliverResponse response ) {

        // A nonzero error number shows the server's error_desc; zero shows the success toast.
        if ( response.getErrorNo() != 0 ) {

            ToastUtils.showToast( response.error_desc );

        } else {
            
            ToastUtils.showToast( "提醒发货成功" );
            
        }

    }

    public void handleFailure( Throwable throwable, SmNotifyDeliverResponse errorResponse ) {

    }

}

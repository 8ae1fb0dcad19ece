/*
 * Second step of re-buying an order: after ReBuyCallback's cart request succeeds, this takes the
 * supplier info and opens SmShoppingCartDetilsActivity for that supplier. Each path first
 * dismisses the order fragment's loading dialog, if there is one, reaching the fragment through
 * the ReBuyCallback that created it. A thrown failure also toasts its message.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.text.TextUtils;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGetProviderInfoResponse;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartDetilsActivity;

class ProviderInfoCallback implements ResultCallback {

    final ReBuyCallback reBuyCallback;

    ProviderInfoCallback( ReBuyCallback reBuyCallback ) {

        this.reBuyCallback = reBuyCallback;

    }

    @Override
    public void onSuccess( Object result ) {

        handleProviderInfo( (SmGetProviderInfoResponse) result );

    }

    @Override
    public void onFailure( Throwable throwable ) {

        if ( reBuyCallback.fragment.loadingDialog != null ) {

            reBuyCallback.fragment.loadingDialog.dismiss();

        }

        ToastUtils.showToast( throwable.getMessage() );

    }

    @Override
    public void onFailure( Throwable throwable, Object errorResponse ) {

        handleFailure( throwable, (SmGetProviderInfoResponse) errorResponse );

    }

    public void handleProviderInfo( SmGetProviderInfoResponse response ) {

        if ( reBuyCallback.fragment.loadingDialog != null ) {

            reBuyCallback.fragment.loadingDialog.dismiss();

        }

        // The company name, a fixed 1000, the provider id and the delivery price are passed; an
        // empty or null deliverPrice becomes 0.0, otherwise the text is parsed, so "12.5" gives
        // 12.5f and non-numeric text throws NumberFormatException.
        SmShoppingCartDetilsActivity.start( reBuyCallback.fragment.getActivity(),
                response.info.companyName,
                                            1000, response.info.providerId,
                                            TextUtils.isEmpty( response.info.deliverPrice ) ? 0.0F
                                                                                           : Float.parseFloat( response.info.deliverPrice ) );

    }

    public void handleFailure( Throwable throwable, SmGetProviderInfoResponse errorResponse ) {

        if ( reBuyCallback.fragment.loadingDialog != null ) {

            reBuyCallback.fragment.loadingDialog.dismiss();

        }

    }

}

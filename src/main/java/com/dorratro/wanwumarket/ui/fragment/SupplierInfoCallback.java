/*
 * Loads the supplier profile for SupplierAuthenticationFragment. A zero error_no stores
 * response.info in providerInfo, and any other value toasts error_desc. In both cases, whatever
 * providerInfo the fragment now holds, new or from an earlier load, is bound to its views when
 * non-null.
 */
package com.dorratro.wanwumarket.ui.fragment;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmGetProviderInfoResponse;
import com.dorratro.tools.ToastUtils;

class SupplierInfoCallback implements ResultCallback {

    final SupplierAuthenticationFragment fragment;

    SupplierInfoCallback( SupplierAuthenticationFragment fragment ) {

        this.fragment = fragment;

    }

    @Override
    public void onSuccess( Object result ) {

        handleSupplierInfo( (SmGetProviderInfoResponse) result );

    }

    @Override
    public void onFailure( Throwable throwable ) {

    }

    @Override
    public void onFailure( Throwable throwable, Object errorResponse ) {

        handleFailure( throwable, (SmGetProviderInfoResponse) errorResponse );

    }

    public void handleSupplierInfo( SmGetProviderInfoResponse response ) {

        // error_no arrives as text, so Integer.parseInt throws NumberFormatException for a null or
        // non-numeric value.
        if ( Integer.parseInt( response.error_no ) == 0 ) {

            fragment.providerInfo = response.info;

        } else {

            ToastUtils.showToast( response.error_desc );

        }

        if ( fragment.providerInfo != null ) {

            fragment.bindProviderInfo( fragment.providerInfo );

        }

    }

    public void handleFailure( Throwable throwable, SmGetProviderInfoResponse errorResponse ) {

    }

}

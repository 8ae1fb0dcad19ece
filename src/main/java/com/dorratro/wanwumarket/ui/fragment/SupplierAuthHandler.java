/*
 * Receives the supplier authentication result through a Handler. When arg1 is 0 and obj holds a
 * SupplierAuthenticationModel, it is bound to the fragment. When arg1 is -1, the String message in
 * obj is toasted.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.SupplierAuthenticationModel;
import com.dorratro.tools.ToastUtils;

class SupplierAuthHandler implements Handler.Callback {

    final SupplierAuthenticationFragment fragment;

    SupplierAuthHandler( SupplierAuthenticationFragment fragment ) {

        this.fragment = fragment;

    }

    @Override
    public boolean handleMessage( Message msg ) {

        switch ( msg.arg1 ) {

            case 0 :

                // A success with a null obj changes nothing.
                if ( msg.obj != null ) {

                    SupplierAuthenticationModel authModel = (SupplierAuthenticationModel) msg.obj;
                    fragment.bindAuthenticationInfo( authModel );

                }

                break;
            case -1 :

                String message = (String) msg.obj;
                ToastUtils.showToast( message );
                break;
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;

    }

}

/*
 * A Handler callback for SupplierBrandFragment that consumes no message; returning false leaves
 * each message to the Handler's own handleMessage.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.os.Handler;
import android.os.Message;

class SupplierBrandHandler implements Handler.Callback {

    final SupplierBrandFragment fragment;

    SupplierBrandHandler( SupplierBrandFragment fragment ) {

        this.fragment = fragment;

    }

    @Override
    public boolean handleMessage( Message msg ) {

        return false;

    }

}

/*
 * Dials the supplier's number when the positive button of the contact dialog built by
 * SupplierAuthClickListener is pressed, reaching the activity through that listener's fragment.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.content.DialogInterface;

import com.dorratro.tools.CommonUtils;

class CallSupplierClickListener implements DialogInterface.OnClickListener {

    final SupplierAuthClickListener parent;

    final String phone;

    CallSupplierClickListener( SupplierAuthClickListener parent, String phone ) {

        this.parent = parent;

        this.phone = phone;

    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {

        // Only the positive button dials; any other button does nothing here.
        switch ( which ) {

            case DialogInterface.BUTTON_POSITIVE :

                CommonUtils.callPhone( parent.fragment.getActivity(), phone );
                break;

        }

    }

}

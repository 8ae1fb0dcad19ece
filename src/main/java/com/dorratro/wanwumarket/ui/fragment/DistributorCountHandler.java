/*
 * Receives a distributor count result through a Handler and, when arg1 is 0, passes the
 * DistributorCountModel in obj to NewHomeFragment.showCartCount.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.DistributorCountModel;

class DistributorCountHandler implements Handler.Callback {

    final NewHomeFragment fragment;

    DistributorCountHandler( NewHomeFragment fragment ) {

        this.fragment = fragment;

    }

    @Override
    public boolean handleMessage( Message msg ) {

        switch ( msg.arg1 ) {

            case 0 :

                DistributorCountModel countModel = (DistributorCountModel) msg.obj;
                fragment.showCartCount( countModel );
                break;
            case -1 :

                int errorCode = msg.arg2;
                String message = (String) msg.obj;
                break;

        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;

    }

}

/*
 * On the positive button of a confirmation dialog, asks the fragment's list helper to cancel the
 * order, with the result delivered to a Handler whose callback is CancelOrderResultHandler holding
 * this listener.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.content.DialogInterface;
import android.os.Handler;

import com.dorratro.request.model.OrderModel;

class CancelOrderClickListener implements DialogInterface.OnClickListener {

    final OrderListFragment fragment;
    final OrderModel order;

    CancelOrderClickListener( OrderListFragment fragment, OrderModel order ) {

        this.fragment = fragment;
        this.order = order;

    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {

        // Buttons other than positive are ignored.
        switch ( which ) {

            case DialogInterface.BUTTON_POSITIVE :

                fragment.listHelper.cancelOrder( order.orderId + "", "cancle order", new Handler(
                        new CancelOrderResultHandler( this ) ) );
                break;

        }

    }

}

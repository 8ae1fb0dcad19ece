/*
 * Handles the result of a pay request delivered through a Handler. The fragment's loading dialog
 * is dismissed first in every case. When arg1 is 0, the TradModel in obj is copied into an
 * IntentContectModel, and ChoicePayMentActivity starts with it in a Bundle.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.infomodel.TradModel;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ChoicePayMentActivity;

class PayOrderHandler implements Handler.Callback {

    final OrderListFragment fragment;

    PayOrderHandler( OrderListFragment fragment ) {

        this.fragment = fragment;

    }

    @Override
    public boolean handleMessage( Message msg ) {

        if ( fragment.loadingDialog != null ) {

            fragment.loadingDialog.dismiss();

        }

        // A nonzero arg1 does nothing beyond dismissing the dialog.
        if ( msg.arg1 == 0 ) {

            // The listener hears onPayStarted before the payment screen is started.
            if ( fragment.listener != null ) {

                fragment.listener.onPayStarted();

            }

            TradModel tradModel = (TradModel) msg.obj;

            IntentContectModel intentModel = new IntentContectModel();

            intentModel.setOutTradeNo( tradModel.getOutTradeNo() );
            intentModel.setMoney( tradModel.getMoney() );
            // The trade remark fills both the order name and the order body.
            intentModel.setOrderName( tradModel.getRemark() );
            intentModel.setOrderBody( tradModel.getRemark() );

            Bundle bundle = new Bundle();

            bundle.putSerializable( "Intent_contect_tag", intentModel );
            bundle.putInt( "KEY_FOR_COME_FROM", 1 );

            Intent intent = new Intent( fragment.getActivity(), ChoicePayMentActivity.class );
            intent.putExtras( bundle );
            fragment.getActivity().startActivity( intent );

        }

        // Returning true stops the Handler's own handleMessage from also running.
        return true;

    }

}

/*
 * Receives the refund detail load result on the detail screen. Any showing loading dialog is
 * dismissed first. Then arg1 0 stores and displays the OrderRefundDetailModel from obj, and -1
 * toasts obj as error text.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dorratro.infomodel.OrderRefundDetailModel;

class RefundDetailLoadHandler implements Handler.Callback {
    RefundDetailLoadHandler(RefundDetailActivity activity) {
        this.activity = activity;
    }

    final RefundDetailActivity activity;


    @Override
    public boolean handleMessage(Message msg) {
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.arg1) {
            case 0:
                // A success with a null obj leaves the previous refundInfo and the display
                // untouched.
                if (msg.obj != null) {
                    activity.refundInfo = (OrderRefundDetailModel) msg.obj;
                    activity.showRefundDetail(activity.refundInfo);
                }
                break;
            case -1:
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT)
                        .show();
                break;
            default:
        }
        return false;
    }
}

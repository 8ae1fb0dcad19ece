/*
 * Receives the refund submit result and always dismisses a showing loading dialog first. On arg1 0
 * it toasts success and finishes the order detail and refund detail screens through their static
 * instances, then this form. On -1 it toasts obj.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RefundResultHandler implements Handler.Callback {
    RefundResultHandler(RefundActivity activity) {
        this.activity = activity;
    }

    final RefundActivity activity;


    @Override
    public boolean handleMessage(Message msg) {
        if (activity.loadingDialog != null
                && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        switch (msg.arg1) {
            case 0:
                Toast.makeText(activity, "退款申请成功", Toast.LENGTH_LONG).show();
                // Either static instance may be null, so each screen is finished only when its
                // instance is set.
                if (OrderDetilsActivity.instance != null) {
                    OrderDetilsActivity.instance.finish();
                }
                if (RefundDetailActivity.instance != null) {
                    RefundDetailActivity.instance.finish();
                }
                activity.finish();
                break;
            case -1:
                Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }
}

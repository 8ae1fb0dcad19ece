/*
 * Handles the order creation result for CashierActivity. Success closes the loading dialog,
 * records the returned order_id and branches on payType to launch a payment app or show a toast.
 * Failure closes the dialog, clears paying so CloseClickListener lets the user leave again, and
 * toasts resperr.
 */
package com.cyrabex.sdk.activity;

import android.widget.Toast;

import com.cyrabex.sdk.common.PayCallback;

import java.util.Map;

class OrderCreateCallback implements PayCallback {
    final CashierActivity activity;

    OrderCreateCallback(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<String, Object> extras) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // If order_id is missing, orderId keeps whatever value it held before.
        if (extras.containsKey("order_id")) {
            activity.orderId = (String) extras.get("order_id");
        }
        switch (activity.payType) {
            case 1: {
                activity.launchAlipay();
                break;
            }
            case 2: {
                activity.launchWechatPay();
                break;
            }
            // For payType 4 no payment app is launched; after the long toast, onResume is called
            // directly to rerun the activity's resume logic.
            case 4: {
                Toast.makeText(activity, "订单创建成功，等待服务人员上门支付！", Toast.LENGTH_LONG).show();
                activity.onResume();
                break;
            }
            // For payType 5 only a toast is shown, and paying is left as it was.
            case 5: {
                Toast.makeText(activity, "暂未接入qpos", Toast.LENGTH_LONG).show();
                break;
            }
            default: {

            }
        }
    }

    @Override
    public void onFailure(Map<String, String> extras) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.paying = false;
        if (extras != null) {
            Toast.makeText(activity, extras.get("resperr"), Toast.LENGTH_SHORT).show();
        }
    }
}

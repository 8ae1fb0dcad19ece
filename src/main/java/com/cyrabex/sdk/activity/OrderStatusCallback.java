/*
 * Handles the order payment status check for CashierActivity. Both outcomes clear paying and close
 * the loading dialog. Success returns pay_result 1 with the order and orderId, then finishes.
 * Failure shows a retry toast and returns pay_result 2 the same way only when unusedFlag is false.
 * Both send RESULT_OK, so the caller must read pay_result to tell them apart.
 */
package com.cyrabex.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.cyrabex.sdk.common.PayCallback;
import com.cyrabex.sdk.util.Logger;

import java.util.Map;

class OrderStatusCallback implements PayCallback {
    final CashierActivity activity;

    OrderStatusCallback(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<String, Object> extras) {
        activity.paying = false;
        Logger.info("订单支付状态查询： 成功");

        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra("pay_result", 1);
        intent.putExtra("pay_order", activity.order);
        intent.putExtra("order_id", activity.orderId);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure(Map<String, String> extras) {
        activity.paying = false;
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        Toast.makeText(activity, "支付失败，请重试", Toast.LENGTH_SHORT).show();
        // When unusedFlag is true, the activity stays open after the toast and no result is set
        // here.
        if (!activity.unusedFlag) {
            Intent intent = new Intent();
            intent.putExtra("pay_result", 2);
            intent.putExtra("pay_order", activity.order);
            intent.putExtra("order_id", activity.orderId);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}

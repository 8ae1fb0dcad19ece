/*
 * Handles the customer info lookup for CashierActivity. Both outcomes first clear fetchingPayTypes
 * and refresh the loading dialog. Success stores the CustomerInfo, caches it in MemoryCache and
 * calls refreshCouponInfo, while failure shows a toast.
 */
package com.cyrabex.sdk.activity;

import android.widget.Toast;

import com.cyrabex.sdk.common.PayCallback;
import com.cyrabex.sdk.entity.CustomerInfo;
import com.cyrabex.sdk.util.MemoryCache;

import java.util.Map;

class CustomerInfoCallback implements PayCallback {
    final CashierActivity activity;

    CustomerInfoCallback(CashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<String, Object> extras) {
        activity.fetchingPayTypes = false;
        activity.updateLoadingDialog();
        if (extras.containsKey("customer_info")) {
            activity.couponInfo = (CustomerInfo) extras.get("customer_info");
            // A new timestamp key on each success, so a later lookup is cached under its own entry
            // rather than replacing this one; the key is kept in couponKey beside couponInfo.
            activity.couponKey = "" + System.currentTimeMillis();
            MemoryCache.getInstance().put(activity.couponKey, activity.couponInfo);
            activity.refreshCouponInfo();
        }
    }

    @Override
    public void onFailure(Map<String, String> extras) {
        activity.fetchingPayTypes = false;
        activity.updateLoadingDialog();
        Toast.makeText(activity, "获取用户余额，积分，优惠券信息失败", Toast.LENGTH_SHORT).show();
    }
}

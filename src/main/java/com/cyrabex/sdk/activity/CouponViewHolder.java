/*
 * Caches a coupon row's child views in that row's tag, so CouponListAdapter.getView skips
 * findViewById when a row is recycled.
 */
package com.cyrabex.sdk.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

class CouponViewHolder {
    final CouponListAdapter adapter;
    TextView amountView;
    TextView conditionView;
    LinearLayout layout;
    TextView dateView;

    CouponViewHolder(CouponListAdapter adapter) {
        this.adapter = adapter;
    }
}

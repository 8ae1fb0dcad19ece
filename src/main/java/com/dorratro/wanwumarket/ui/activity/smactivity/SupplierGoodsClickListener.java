/*
 * Handles clicks on the supplier goods screen. Back closes it, and the detail button opens
 * SmSupplierAuthenticationActivity with the supplier's id and name from the activity's
 * supplierInfo.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

// 供应商页面点击事件监听
class SupplierGoodsClickListener implements View.OnClickListener {
    final SmSupplierGoodsActivity activity;

    SupplierGoodsClickListener(SmSupplierGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.supplier_goods_activity_back:
                activity.finish();
                break;
            case R.id.supplier_goods_activity_detail:
                // supplierInfo is read at click time, so it must be set on the activity before the
                // detail button is tapped.
                SmSupplierAuthenticationActivity.start(activity, activity.supplierInfo.getId(), activity.supplierInfo.getName());
                break;
        }
    }
}

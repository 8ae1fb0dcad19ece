/*
 * Opens SmSupplierSearchActivity for the current supplier, passing null and the supplier id parsed
 * from its string form.
 */
package com.dorratro.wanwumarket.ui.activity.smactivity;

import android.view.View;

// 搜索按钮的点击
class SupplierSearchClickListener implements View.OnClickListener {
    final SmSupplierGoodsActivity activity;

    SupplierSearchClickListener(SmSupplierGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // parseInt throws NumberFormatException if the id string is not a plain integer.
        SmSupplierSearchActivity.start(activity, null, Integer.parseInt(activity.supplierInfo
                .getId()));
    }
}

/*
 * Finishes the supplier brand info screen when its back control is clicked. Clicks from any other
 * view are ignored.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

class SupplierBrandInfoClickListener implements View.OnClickListener {
    final SupplierBrandInfoActivity activity;

    SupplierBrandInfoClickListener(SupplierBrandInfoActivity supplierBrandInfoActivity) {
        this.activity = supplierBrandInfoActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.supplier_brand_info_back:
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}

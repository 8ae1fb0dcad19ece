/*
 * Click listener for a row's edit area. Its onClick does nothing, so taps there are taken without
 * any action.
 */
package com.dorratro.view.adapter;

import android.view.View;

class SupplyGoodsEditAreaClickListener implements View.OnClickListener {
    final SupplyGoodsAdapter adapter;

    SupplyGoodsEditAreaClickListener(SupplyGoodsAdapter adapter1) {
        adapter = adapter1;
    }

    @Override
    public void onClick(View view) {
    }
}

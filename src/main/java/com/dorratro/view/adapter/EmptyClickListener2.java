package com.dorratro.view.adapter;

import android.view.View;

/**
 * Does nothing, but by taking the click it keeps taps on the edit area from opening the row.
 */
class EmptyClickListener2 implements View.OnClickListener {
    final SupplyGoodsAdapter adapter;

    EmptyClickListener2(SupplyGoodsAdapter adapter1) {
        adapter = adapter1;
    }

    @Override
    public void onClick(View view) {
    }
}

/*
 * Click listener with an empty handler: a view given it accepts taps, but nothing happens.
 */
package com.dorratro.view.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    EmptyClickListener(OrderDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {}

    final OrderDetailAdapter adapter;
}

/*
 * Forwards any click on its view to the pay activity's cancelPay, whichever view was clicked.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

class RonPayStartClickListener implements View.OnClickListener {
    final RonPayAcitivity activity;

    RonPayStartClickListener(RonPayAcitivity rONPayActivity) {
        this.activity = rONPayActivity;
    }

    public void onClick(View view) {
        this.activity.cancelPay();
    }
}

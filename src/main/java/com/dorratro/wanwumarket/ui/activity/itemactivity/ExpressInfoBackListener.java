/*
 * Closes ExpressInfoActivity on any click, whichever view it is attached to.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

class ExpressInfoBackListener implements View.OnClickListener { //返回界面
    final ExpressInfoActivity activity;

    ExpressInfoBackListener(ExpressInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

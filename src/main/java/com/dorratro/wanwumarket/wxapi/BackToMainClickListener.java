/*
 * Click handler for the pay-result back image: it opens MainActivity from the pay-result activity,
 * then finishes that activity so it is dropped from the back stack.
 */
package com.dorratro.wanwumarket.wxapi;

import android.content.Intent;
import android.view.View;

import com.dorratro.wanwumarket.ui.activity.MainActivity;

class BackToMainClickListener implements View.OnClickListener {
    final WXPayEntryActivity activity;

    BackToMainClickListener(WXPayEntryActivity wxpayentryactivity) {
        activity = wxpayentryactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

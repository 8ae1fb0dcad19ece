/*
 * Sends the user from registration to the login screen through LoginDetilActivity.launch. It
 * finishes registration so back does not return to it.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

class RegistDetilLoginClickListener implements View.OnClickListener {
    RegistDetilLoginClickListener(RegistDetilActivity activity) {
        this.activity = activity;
    }

    final RegistDetilActivity activity;

    @Override
    public void onClick(View v) {
        LoginDetilActivity.launch(activity);
        activity.finish();
    }
}

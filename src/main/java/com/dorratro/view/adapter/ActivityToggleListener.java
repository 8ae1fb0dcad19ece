/*
 * Forwards clicks on a promotion row's count area to its holder's toggleUnfold.
 */
package com.dorratro.view.adapter;

import android.view.View;

class ActivityToggleListener implements View.OnClickListener {
    final ActivityHolder holder;

    ActivityToggleListener(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.toggleUnfold();
    }
}

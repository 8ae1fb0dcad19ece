/*
 * Click listener with an empty onClick, so clicks do nothing.
 */
package com.dorratro.view.adapter;

import android.view.View;

class StatusClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

}

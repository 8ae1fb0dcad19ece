/*
 * Closes the place search screen when the back control is clicked, reporting RESULT_OK (-1) with
 * no data. Clicks on other views are ignored.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

class SearchPoiClickListener implements View.OnClickListener {
    final SearchPoiActivity activity;

    SearchPoiClickListener(SearchPoiActivity searchPoiActivity) {
        this.activity = searchPoiActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.poi_back:
                this.activity.setResult(-1);
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}

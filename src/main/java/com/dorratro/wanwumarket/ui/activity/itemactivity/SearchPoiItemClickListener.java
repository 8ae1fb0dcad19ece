/*
 * Returns the tapped place to the caller. The adapter item at the clicked position is stored as a
 * Serializable under "POI_CHOOSE_RESULT_KEY", and the activity finishes with result code 1
 * (RESULT_FIRST_USER). The back button sends -1 instead, so the caller can tell the two apart.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorratro.infomodel.NearbyPoiModel;

class SearchPoiItemClickListener implements AdapterView.OnItemClickListener {
    final SearchPoiActivity activity;

    SearchPoiItemClickListener(SearchPoiActivity searchPoiActivity) {
        this.activity = searchPoiActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        NearbyPoiModel nearbyPoiModel = (NearbyPoiModel) this.activity.adapter.getItem(i);
        Bundle bundle = new Bundle();
        bundle.putSerializable("POI_CHOOSE_RESULT_KEY", nearbyPoiModel);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        this.activity.setResult(1, intent);
        this.activity.finish();
    }
}

/*
 * Turns a tap on a nearby-POI row into the map screen's result: the POI is stored in
 * chooseAddrModel, which is put in a bundle under MAP_CHOOSE_RESULT_KEY and returned with result
 * code 1 before the activity finishes.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorratro.infomodel.NearbyPoiModel;

class MapPoiItemClickListener implements AdapterView.OnItemClickListener {
    final MapActivity activity;
    MapPoiItemClickListener(MapActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        NearbyPoiModel poi = (NearbyPoiModel) activity.nearbyPoiAdapter.getItem(i);
        // chooseAddrModel must already exist; MapAddressCallback creates it when the first address
        // reply arrives.
        activity.chooseAddrModel.setPoi(poi);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MAP_CHOOSE_RESULT_KEY", activity.chooseAddrModel);
        Intent mIntent = new Intent();
        mIntent.putExtras(bundle);
        activity.setResult(1, mIntent);
        activity.finish();
    }
}

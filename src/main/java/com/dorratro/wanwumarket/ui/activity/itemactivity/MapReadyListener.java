package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.amap.api.maps2d.p;
import com.amap.api.maps2d.q;

class MapReadyListener implements p {
    final MapActivity activity;
    MapReadyListener(MapActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(q locationSource) {
        // Locating starts only after the location source has been stored.
        activity.locationSource = locationSource;
        activity.startLocating();
    }

    @Override
    public void a() {
        activity.locationSource = null;
    }
}

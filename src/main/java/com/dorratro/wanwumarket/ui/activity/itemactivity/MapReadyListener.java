/*
 * Location source for the map: activation stores the map's location listener on the activity and
 * starts locating, and deactivation clears the stored listener.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.amap.api.maps2d.LocationSource;

class MapReadyListener implements LocationSource {
    final MapActivity activity;
    MapReadyListener(MapActivity activity){
        this.activity = activity;
    }
    @Override
    public void activate(LocationSource.OnLocationChangedListener locationSource) {
        activity.locationSource = locationSource;
        activity.startLocating();
    }

    @Override
    public void deactivate() {
        activity.locationSource = null;
    }
}

package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.amap.api.maps2d.d;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

class MapCameraChangeListener implements d {
    final MapActivity activity;
    MapCameraChangeListener(MapActivity activity){
        this.activity = activity;
    }
    @Override
    public void a(CameraPosition cameraPosition) {

    }

    @Override
    public void b(CameraPosition cameraPosition) {
        // Both centerPoint and uiSettings must be set. Otherwise nothing is updated.
        if (activity.centerPoint != null && activity.uiSettings != null) {
            LatLng latlng = activity.uiSettings.a(activity.centerPoint);
            activity.updateCenter(latlng);
        }
    }
}

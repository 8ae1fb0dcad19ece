/*
 * After the map stops moving, converts the activity's fixed screen centre point into map
 * coordinates and passes them to updateCenter; intermediate camera changes are ignored.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

class MapCameraChangeListener implements AMap.OnCameraChangeListener {
    final MapActivity activity;
    MapCameraChangeListener(MapActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Nothing happens until the activity has set both centerPoint and uiSettings.
        if (activity.centerPoint != null && activity.uiSettings != null) {
            LatLng latlng = activity.uiSettings.fromScreenLocation(activity.centerPoint);
            activity.updateCenter(latlng);
        }
    }
}

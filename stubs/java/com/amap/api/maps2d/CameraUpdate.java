// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.CameraUpdate (the old maps2d SDK is not on Maven
// Central): a change of the camera, applied by AMap.moveCamera.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;

public final class CameraUpdate {

    private final Float zoom;

    CameraUpdate(Float zoom) {
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition position) {
        float newZoom = zoom != null ? zoom : position.zoom;
        return new CameraPosition(position.target, newZoom, position.tilt, position.bearing);
    }
}

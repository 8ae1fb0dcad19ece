// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.model.CameraPosition (the old maps2d SDK is not on
// Maven Central): where the map looks (its centre) and how far it is zoomed.
package com.amap.api.maps2d.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    @Override
    public String toString() {
        return "target=" + target + ", zoom=" + zoom;
    }
}

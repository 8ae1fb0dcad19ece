// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.CameraUpdateFactory (the old maps2d SDK is not on
// Maven Central).
package com.amap.api.maps2d;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Keeps the centre and sets the zoom level (3 to 19 on the 2D map). */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(Math.max(AMap.MIN_ZOOM, Math.min(AMap.MAX_ZOOM, zoom)));
    }
}

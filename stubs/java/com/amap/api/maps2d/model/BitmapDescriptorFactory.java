// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.model.BitmapDescriptorFactory (the old maps2d SDK is
// not on Maven Central).
package com.amap.api.maps2d.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}

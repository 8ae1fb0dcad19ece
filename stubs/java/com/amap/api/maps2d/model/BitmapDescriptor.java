// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.model.BitmapDescriptor (the old maps2d SDK is not on
// Maven Central): the image of a marker, here the drawable resource it comes from.
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}

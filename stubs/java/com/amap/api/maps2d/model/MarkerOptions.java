// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.model.MarkerOptions (the old maps2d SDK is not on
// Maven Central): what a new marker looks like.
package com.amap.api.maps2d.model;

public final class MarkerOptions {

    private BitmapDescriptor icon;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}

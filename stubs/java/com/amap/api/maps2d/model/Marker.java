// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.model.Marker (the old maps2d SDK is not on Maven
// Central): a marker on the map; setPositionByPixels pins it to a point of the map view (view pixels).
package com.amap.api.maps2d.model;

public final class Marker {

    private final MarkerOptions options;
    private int x;
    private int y;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setPositionByPixels(int x, int y) {
        this.x = x;
        this.y = y;
    }
}

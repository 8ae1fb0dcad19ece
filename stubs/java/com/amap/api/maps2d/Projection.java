// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.Projection (the old maps2d SDK is not on Maven
// Central): turns a point of the map view into the place shown there. The map is a Web Mercator plane
// 256 * 2^zoom pixels wide, centred in the view on the camera target.
package com.amap.api.maps2d;

import android.graphics.Point;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

public final class Projection {

    private static final double TILE = 256.0;

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public LatLng fromScreenLocation(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double size = TILE * Math.pow(2.0, camera.zoom);
        double lat = Math.toRadians(camera.target.latitude);
        double centerX = (camera.target.longitude + 180.0) / 360.0 * size;
        double centerY = (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0 * size;
        double x = centerX + (point.x - map.viewWidth() / 2.0);
        double y = centerY + (point.y - map.viewHeight() / 2.0);
        double lng = x / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / size;
        double latDeg = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latDeg, lng);
    }
}

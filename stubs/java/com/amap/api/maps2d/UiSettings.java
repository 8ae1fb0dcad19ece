// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.UiSettings (the old maps2d SDK is not on Maven
// Central): the map's on-screen controls.
package com.amap.api.maps2d;

public final class UiSettings {

    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}

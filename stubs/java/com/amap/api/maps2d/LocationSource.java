// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.LocationSource (the old maps2d SDK is not on Maven
// Central): what feeds the map its "my location". The map activates it with a listener to hand fixes to.
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}

// Stand-in for the old AMap location SDK's com.amap.api.location.AMapLocationListener (the old
// LocationManagerProxy SDK is not on Maven Central): an android LocationListener that also receives AMap fixes.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}

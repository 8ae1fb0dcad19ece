// Stand-in for the old AMap location SDK's com.amap.api.location.AMapLocation (the old LocationManagerProxy SDK
// is not on Maven Central). A fix (an android Location) with the place it names: POI name, address, city.
// LocationManagerProxy fills it from Android's last known fix and the platform Geocoder.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {

    private String poiName;
    private String address;
    private String city;
    private AMapLocException exception = new AMapLocException(0, "success");

    public AMapLocation(Location fix) {
        super(fix);
    }

    /** Error of this fix; its error code is 0 when the fix is good. */
    public AMapLocException getAMapException() {
        return exception;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    void setPlace(String poiName, String address, String city) {
        this.poiName = poiName;
        this.address = address;
        this.city = city;
    }
}

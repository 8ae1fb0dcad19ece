// Stand-in for the old AMap location SDK's com.amap.api.location.LocationManagerProxy (the old SDK is not on
// Maven Central; the served versions have another API). It plays the location device: a request hands on
// Android's last known fix (LocationManager.getLastKnownLocation, the newest among the providers; under
// Robolectric a test sets it through ShadowLocationManager) as an AMapLocation, with the place names the
// platform Geocoder gives for it, to the listener on the main looper. No fix: nothing is delivered.
// The callers ask for one fix (minTime -1); one fix is delivered per request. No network is used.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationManagerProxy {

    private final Context context;
    private boolean gpsEnable = true;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private LocationManagerProxy(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /**
     * Asks for a fix from the given provider ("lbs" network location, or "" for any); the fix goes to
     * listener.onLocationChanged(AMapLocation).
     */
    public void requestLocationData(String provider, long minTime, float minDistance,
            final AMapLocationListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation location = lastKnownLocation();
                if (location != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    /** Drops the fixes not yet handed to listeners; this stand-in delivers one fix a request. */
    public void removeUpdates(AMapLocationListener listener) {
        handler.removeCallbacksAndMessages(null);
    }

    /** Releases the proxy: no pending fix is delivered after it. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Whether GPS may be used besides network positioning. The last known fix is handed on either way. */
    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    private AMapLocation lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String name : manager.getAllProviders()) {
            Location fix;
            try {
                fix = manager.getLastKnownLocation(name);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        if (newest == null) {
            return null;
        }
        AMapLocation location = new AMapLocation(newest);
        describe(location);
        return location;
    }

    private void describe(AMapLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address a = addresses.get(0);
                location.setPlace(a.getFeatureName(), a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null,
                        a.getLocality());
            }
        } catch (IOException | IllegalArgumentException e) {
            // no place names for this fix
        }
    }
}

/*
 * Passes AMap location events on to LbsManager. Only the AMapLocation overload acts, by storing a
 * good fix and calling the manager's callback. The other overloads only log.
 */
package com.dorratro.location;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.dorratro.tools.LogUtil;

class LocationListenerAdapter implements AMapLocationListener {
	final LbsManager manager;

	LocationListenerAdapter(LbsManager lbsmanager) {
		manager = lbsmanager;
	}

	@Override
	public void onLocationChanged(AMapLocation amaplocation) {
		// A null fix, or one with a non-zero AMap error code, is dropped. This leaves lastLocation
		// at the previous good fix, and the callback is not called.
		if (amaplocation == null || amaplocation.getAMapException().getErrorCode() != 0) {
			return;
		}
		// The fix is stored before the callback runs, so code in the callback can also read
		// LbsManager.getLastLocation.
		LbsManager.lastLocation = amaplocation;

		if (manager.callback != null) {
			manager.callback.onLocation(LbsManager.lastLocation);
		}

		LogUtil.log("LBSManager", amaplocation.toString());
	}

	/**
	 * Plain Location updates only log and do not change lastLocation.
	 */
	@Override
	public void onLocationChanged(Location location) {
		LogUtil.log("LBSManager", "onLocationChanged");
	}

	@Override
	public void onStatusChanged(String s, int i, Bundle bundle) {
		LogUtil.log("LBSManager", "onStatusChanged");
	}

	@Override
	public void onProviderEnabled(String s) {
		LogUtil.log("LBSManager", "onProviderEnabled");
	}

	@Override
	public void onProviderDisabled(String s) {
		LogUtil.log("LBSManager", "onProviderDisabled");
	}
}

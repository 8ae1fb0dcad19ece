/*
 * Receives each accepted fix from LocationListenerAdapter, which also stores it in
 * LbsManager.lastLocation.
 */
package com.dorratro.location;

import com.amap.api.location.AMapLocation;

/**
 * <p> 定位成功时的回调</p>
 */
public interface LocationCallback {
	public void onLocation(final AMapLocation lastLocation);
}

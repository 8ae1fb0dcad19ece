package com.dorratro.location;

import com.amap.api.location.AMapLocation;
import com.dorratro.config.AppInitializer;
import com.dorratro.request.GetAddressByPointRequest;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.SmPAddressModel;
import com.dorratro.request.response.SmGetAddressByPointResponse;
import com.dorratro.tools.LogUtil;

/**
 * Turns a location fix into the user's region: the fix is looked up with
 * sm/region/getFromGeocoding, and the region it lies in becomes LbsManager's address and the row
 * of Table_Region, which the next start reads back (LoaddingActivity).
 */
class RegionLocationCallback implements LocationCallback, ResultCallback<SmGetAddressByPointResponse> {

	@Override
	public void onLocation(AMapLocation lastLocation) {
		GetAddressByPointRequest request = new GetAddressByPointRequest();
		request.setLongitude(String.valueOf(lastLocation.getLongitude()));
		request.setLatitude(String.valueOf(lastLocation.getLatitude()));
		request.setIncludePois(true);
		request.execute(this);
	}

	@Override
	public void onSuccess(SmGetAddressByPointResponse response) {
		SmPAddressModel region = response.info;
		if (region == null) {
			return;
		}
		LbsManager.setAddress(region);
		// Table_Region keeps the first POI's name and location with the region
		if (region.getPois() != null && !region.getPois().isEmpty() && AppInitializer.dbCtrl != null) {
			AppInitializer.dbCtrl.updateRegionInfo(region);
		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		LogUtil.log("LBSManager", "region lookup failed: " + throwable);
	}

	@Override
	public void onFailure(Throwable throwable, SmGetAddressByPointResponse result) {
	}
}

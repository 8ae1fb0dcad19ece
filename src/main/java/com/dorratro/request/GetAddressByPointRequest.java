/*
 * Looks up an address for a point. Callers set either a ready-made location string or separate
 * latitude and longitude through the setters. fillParams then sends the location along with the
 * POI flag, the coordinate type and a POI count of 20.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmGetAddressByPointResponse;

public class GetAddressByPointRequest extends ApiRequest<SmGetAddressByPointResponse> {

	/**
	 * Both coordinates default to zero strings, so a request with nothing set asks about
	 * 0.000000,0.000000.
	 */
	private String latitude = "0.000000";
	private String longitude = "0.000000";
	private boolean includePois = false;
	private String location;
	private String coordType = "3";
	private int poiSize = 20;
	
	@Override
	protected void fillParams(RequestParams params) {
		// A non-null location takes priority over the separate coordinates. Otherwise they are
		// joined longitude first: latitude 31.2 and longitude 121.5 give 121.5,31.2.
		if(location != null ){
			params.put("location", location);
		}else{
			params.put("location", longitude + "," + latitude);
		}
		params.put("pois", includePois);
		params.put("coordtype", coordType);
		params.put("poisize", poiSize);
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/sm/region/getFromGeocoding";
	}

	@Override
	protected Class<SmGetAddressByPointResponse> getResponseClass() {
		return SmGetAddressByPointResponse.class;
	}

	
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
    
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	
	public void setIncludePois(boolean includePois) {
		this.includePois = includePois;
	}

	public void setLocation(String location) {
		this.location = location;
	}
	
	public void setCoordType(String coordType){
		this.coordType =  coordType;
	}
	
	
}

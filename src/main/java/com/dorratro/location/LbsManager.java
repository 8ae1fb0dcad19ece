/*
 * Starts location updates through the AMap LocationManagerProxy when created. It keeps the latest
 * fix and a chosen address in static fields shared by the app. LocationListenerAdapter stores each
 * accepted fix in lastLocation and passes it to the callback set in the constructor.
 */
package com.dorratro.location;

import android.app.Activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dorratro.request.model.SmPAddressModel;
import com.dorratro.tools.LogUtil;

public class LbsManager {
	LocationCallback callback;
	static AMapLocation lastLocation;
	
	/**
	 * Each new LbsManager overwrites this, so it refers to the most recently created one.
	 */
	static private LbsManager instance;
	static private SmPAddressModel address;
	
	private Activity activity;
	
	public static AMapLocation getLastLocation() {
		return lastLocation;
	}
	
	public static void setAddress(SmPAddressModel newAddress) {
		address = newAddress;
	}
	
	public static SmPAddressModel getAddress() {
		return address;
	}

	public LbsManager(Activity activity) {
        LogUtil.log("LBSManager", "LBSManager");
        this.activity = activity;
        instance = this;
        callback = new RegionLocationCallback();
		initLocation();
		
		
	}
	
	/**
	 * 封装相关定位信息的类
	 */
	private LocationManagerProxy locationClient;
	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor calls initLocation, even though it is declared below.
	 */
	private AMapLocationListener locationListener = new LocationListenerAdapter(this); 
	
	/**
	 * Registers locationListener with the AMap client for this activity, then turns GPS off on the
	 * client.
	 */
	public void initLocation(){
		LogUtil.log("LBSManager", "initLocation");
		locationClient = LocationManagerProxy.getInstance(activity);
		
		/**
		 * 添加监听
		 */
		locationClient.requestLocationData("", -1L, 10.0F, locationListener);
		
		locationClient.setGpsEnable(false);
		
	}
}

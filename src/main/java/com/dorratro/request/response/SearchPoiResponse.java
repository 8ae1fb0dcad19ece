/*
 * Returns a list of nearby POI addresses.
 */
package com.dorratro.request.response;

import com.dorratro.infomodel.NearbyPoiModel;
import com.dorratro.request.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * poi地址列表
 * 
 */
public class SearchPoiResponse extends BaseResponse {
	public List<NearbyPoiModel> list;
	
	/**
	 * Starts list empty, so a fresh instance can be iterated without a null check.
	 */
	public SearchPoiResponse(){
		list= new ArrayList<>();
	}
}

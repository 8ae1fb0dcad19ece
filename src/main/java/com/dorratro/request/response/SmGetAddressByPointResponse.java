/*
 * Returns the location found for a latitude and longitude as one SmPAddressModel.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmPAddressModel;

/**
 * 根据经纬度获取位置返回类
 */
public class SmGetAddressByPointResponse extends BaseResponse{
	public SmPAddressModel info;
}

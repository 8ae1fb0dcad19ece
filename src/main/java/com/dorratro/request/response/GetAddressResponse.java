/*
 * Returns a single address in info, alongside the BaseResponse data.
 */
package com.dorratro.request.response;

import com.dorratro.infomodel.AddressModel;
import com.dorratro.request.base.BaseResponse;

/**
 * 获取地址返回类
 */
public class GetAddressResponse extends BaseResponse {
	
	public AddressModel info;	//地址对象集

}

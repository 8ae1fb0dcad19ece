/*
 * Returns cart-area providers as a list of SmShoppingProviderModel.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmShoppingProviderModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取购物车功能区商家列表
 */
public class SmGetShoppingProviderInfoResponse extends BaseResponse{
	public List<SmShoppingProviderModel> list;     //供应商列表

	/**
	 * Starts list as an empty ArrayList, so code reading a new instance can loop without a null
	 * check.
	 */
	public SmGetShoppingProviderInfoResponse() {
		list = new ArrayList<SmShoppingProviderModel>();
	}
}

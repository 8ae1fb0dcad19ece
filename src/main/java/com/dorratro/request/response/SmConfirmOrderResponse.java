/*
 * Returns order confirmation data as a list, despite the field name info.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.ConfirmOrderCartModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认下单返回类
 */
public class SmConfirmOrderResponse extends BaseResponse{
	public List<ConfirmOrderCartModel> info;     //购物车标题列表
	
	/**
	 * Starts info as an empty ArrayList, so a new instance can be looped over without a null
	 * check.
	 */
	public SmConfirmOrderResponse() {
		info = new ArrayList<ConfirmOrderCartModel>();
	}
}

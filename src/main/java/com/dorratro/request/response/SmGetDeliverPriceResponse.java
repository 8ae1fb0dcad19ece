/*
 * Returns delivery price rules as a list of SmProvideSaleRuleModel.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmProvideSaleRuleModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取快捷配列表返回
 */
public class SmGetDeliverPriceResponse extends BaseResponse{
	public List<SmProvideSaleRuleModel> list;     //快捷配列表

	/**
	 * Starts list empty, so a new instance needs no null check before iterating.
	 */
	public SmGetDeliverPriceResponse() {
		list = new ArrayList<SmProvideSaleRuleModel>();
	}
}

/*
 * Returns activity types as a list of SmWanwuActModel.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmWanwuActModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取活动类型回调
 */
public class SmActWanwuActResponse extends BaseResponse{
	public List<SmWanwuActModel> list;

	/**
	 * Starts list empty, so code reading a new instance needs no null check.
	 */
	public SmActWanwuActResponse() {
		list = new ArrayList<SmWanwuActModel>();
	}
}

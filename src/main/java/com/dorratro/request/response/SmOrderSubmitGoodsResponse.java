/*
 * Returns the replenishment order result, reusing SmActOrderSubmitModel in info.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmActOrderSubmitModel;

/**
 * 已购补货订单提交返回类
 */
public class SmOrderSubmitGoodsResponse extends BaseResponse{
	public SmActOrderSubmitModel info;     //提交预提订单
}

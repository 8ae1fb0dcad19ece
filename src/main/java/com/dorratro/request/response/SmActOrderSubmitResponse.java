/*
 * Returns the supplier pre-order result as one SmActOrderSubmitModel in info.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmActOrderSubmitModel;

/**
 * 供应商预提订单返回
 */
public class SmActOrderSubmitResponse extends BaseResponse{
	public SmActOrderSubmitModel info;     //供应商预提订单返回
}

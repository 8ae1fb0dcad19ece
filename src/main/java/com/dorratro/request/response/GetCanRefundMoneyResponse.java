/*
 * Returns the refundable amount wrapped in a CanRefundMoneyModel held by info.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.CanRefundMoneyModel;

/**
 * 获取可退款金额返回类
 */
public class GetCanRefundMoneyResponse extends BaseResponse{
	public CanRefundMoneyModel info;
}

/*
 * Returns an order token as one SmQFOrderTokenModel in info.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmQFOrderTokenModel;

/**
 * QF获取订单token返回
 */
public class SmQFGetOrderTokenResponse extends BaseResponse{
	
	public SmQFOrderTokenModel info;

}

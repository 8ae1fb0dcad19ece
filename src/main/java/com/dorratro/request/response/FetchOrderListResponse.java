/*
 * Carries one page of orders in orders, alongside whatever BaseResponse holds.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;

/**
 * 获取订单信息
 * 
 */
public class FetchOrderListResponse extends BaseResponse {

	public FetchOrderListResponse$ResultModel orders;

}

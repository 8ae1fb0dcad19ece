/*
 * Returns a single order, as an OrderModel, in order.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.OrderModel;

public class OrderDetailResponse extends BaseResponse {
	
	public OrderModel order;

}

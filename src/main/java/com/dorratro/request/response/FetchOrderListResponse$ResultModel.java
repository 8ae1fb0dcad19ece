/*
 * Adds a list of orders to the paging data inherited from PageInfo.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.PageInfo;
import com.dorratro.request.model.OrderModel;

import java.util.List;

public class FetchOrderListResponse$ResultModel extends PageInfo {
		public List<OrderModel> result;
	}

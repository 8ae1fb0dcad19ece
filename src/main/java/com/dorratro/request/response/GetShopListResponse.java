/*
 * Carries the shop list as one ShopListModel in shops, not as a java List.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.ShopListModel;

public class GetShopListResponse extends BaseResponse {
	public ShopListModel shops; 	//商家列表对象
}

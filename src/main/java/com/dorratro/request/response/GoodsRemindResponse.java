/*
 * Returns the id, as a String, of the goods the reminder concerns.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;

public class GoodsRemindResponse extends BaseResponse{
	public String goodsId;	//当前商品Id
}

/*
 * Returns the buy-again result as one CartReBuyModel in info.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.CartReBuyModel;

/**
 * 再次购买返回类
 */
public class SmCartReBuyResponse extends BaseResponse{
	public CartReBuyModel info;     //再次购买返回类
}

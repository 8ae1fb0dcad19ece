/*
 * Returns the shopping cart as a list of SMCartModel entries.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SMCartModel;

import java.util.List;

/**
 * 获取购物车列表返回类
 */
public class SmCartListResponse extends BaseResponse{
	public List<SMCartModel> list;
}

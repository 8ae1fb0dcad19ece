/*
 * Returns favourite merchants as a list of SmSuppliersModel, null until assigned.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmSuppliersModel;

import java.util.List;

/**
 * 获取收藏的商家列表回调
 */
public class SmV3GetFavouriteRespone extends BaseResponse{
	
	public List<SmSuppliersModel> list;

}

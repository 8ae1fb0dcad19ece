/*
 * Returns merchants as a list of SmSuppliersModel, null until assigned.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmSuppliersModel;

import java.util.List;

/**
 * 获取商家列表返回类
 */
public class SmGetSuppliersResponse extends BaseResponse{
	public List<SmSuppliersModel> list;     //商家列表
}

/*
 * Returns suppliers as a list of SmProviderModel, null until assigned.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmProviderModel;

import java.util.List;

/**
 * 供应商列表回应类
 */
public class SmGetProviderListResponse extends BaseResponse{
	public List<SmProviderModel> list;     //供应商列表
}

/*
 * Returns hot brands as a list of SmHotBrandModel, which is null until assigned.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmHotBrandModel;

import java.util.List;

/**
 * 热门品牌列表回应类
 */
public class HotBrandListResponse extends BaseResponse {
	public List<SmHotBrandModel> list;
}

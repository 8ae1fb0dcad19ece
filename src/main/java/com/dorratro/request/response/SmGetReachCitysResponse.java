/*
 * Returns two region lists of the same model: open service regions in list and hot regions in
 * hotRegions.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmRegoinDetilsModel;

import java.util.List;

/**
 * 获取区域服务地址返回类
 */
public class SmGetReachCitysResponse extends BaseResponse{
	public List<SmRegoinDetilsModel> list;     // 已开通区域
	public List<SmRegoinDetilsModel> hotRegions;     // 热点区域
}

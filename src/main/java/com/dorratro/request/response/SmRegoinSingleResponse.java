/*
 * Returns one region as an SmRegoinDetilsModel, the same model the region lists use.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmRegoinDetilsModel;

/**
 * 获取单个区域信息返回类
 */
public class SmRegoinSingleResponse extends BaseResponse{
	public SmRegoinDetilsModel info;     // 区域信息
}

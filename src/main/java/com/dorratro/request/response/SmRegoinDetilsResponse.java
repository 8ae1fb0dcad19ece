/*
 * Returns provinces or cities as a list of SmRegoinDetilsModel.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmRegoinDetilsModel;

import java.util.List;

/**
 * 省市列表返回
 */
public class SmRegoinDetilsResponse extends BaseResponse{
	public List<SmRegoinDetilsModel> list;     //区域列表
}

/*
 * Returns shop themes as a list of SmThemeHouseModel, null until assigned.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmThemeHouseModel;

import java.util.List;

/**
 * 获取商城主题返回类
 */
public class SmThemeHouseResponse extends BaseResponse{
	public List<SmThemeHouseModel> list;     //商城主题列表
}

/*
 * Returns goods categories with their brands as a list, which stays null until assigned because no
 * constructor fills it.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.CategoryAndBrandModel;

import java.util.List;

/**
 * 获取商品分类及品牌列表
 */
public class GetCategoryAndBrandResponse extends BaseResponse {
	public List<CategoryAndBrandModel> list;
}

/*
 * Returns collected goods as a list of CollectionGoodsModel, null until assigned.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.CollectionGoodsModel;

import java.util.List;

/**
 * 获取收藏的商品返回
 */
public class SmGetAppStandarGoodsResponse extends BaseResponse{
	public List<CollectionGoodsModel> list;     //商品列表
}

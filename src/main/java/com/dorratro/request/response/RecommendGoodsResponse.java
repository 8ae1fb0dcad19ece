/*
 * Returns recommended goods as a list of SmGoodsModel, null until assigned.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmGoodsModel;

import java.util.List;

/**
 * 自动快售商品回调返回类
 */
public class RecommendGoodsResponse extends BaseResponse{
	public List<SmGoodsModel> list;
}

/*
 * Returns replenishment goods as a list of SmGoodsModel, null until assigned.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmGoodsModel;

import java.util.List;

/**
 * 精选补货返回类
 */
public class SmGetReplenishmentResponse extends BaseResponse{
	public List<SmGoodsModel> list;     //精选补货列表
}

/*
 * Returns collected goods as a list of SmGoodsModel rather than CollectionGoodsModel.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmGoodsModel;

import java.util.List;

/**
 * 获取收藏商品回调
 */
public class SmGetCollectGoodsResponse extends BaseResponse{
	public List<SmGoodsModel> list;
}

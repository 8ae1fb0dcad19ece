/*
 * Returns goods detail as one SmGoodsDetilsModel in info.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmGoodsDetilsModel;

/**
 * 商品详情返回类
 */
public class SmGoodsDetilsResponse extends BaseResponse{
	public SmGoodsDetilsModel info;
}

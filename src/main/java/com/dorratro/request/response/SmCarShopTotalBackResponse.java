/*
 * Returns cart totals as one SMCarShopTotalBackInfoModel in info.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SMCarShopTotalBackInfoModel;

/**
 * 购物车中统计返回信息接口
 */
public class SmCarShopTotalBackResponse extends BaseResponse{
	public SMCarShopTotalBackInfoModel info;     //获取购物车返回对象
}

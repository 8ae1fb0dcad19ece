/*
 * Returns an activity's goods plus its title and brief; no constructor fills list, so it may be
 * null.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.SmGoodsModel;

import java.util.List;

/**
 * 活动商品列表回调
 */
public class SmActivityGoodsListResponse extends BaseResponse {  
	public List<SmGoodsModel> list;     //活动商品列表
	public String actName;    			//活动标题
	public String actBrief;   			//活动摘要
}

/*
 * Returns nearby merchants in list and followed merchants in totalList, with the latter typed as
 * CollectionGoodsModel.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.CollectionGoodsModel;
import com.dorratro.request.model.SmNearbyShopModel;

import java.util.List;

/**
 * 附近商家回调
 */
public class SmNearbyShopResponse extends BaseResponse{
	public List<SmNearbyShopModel> list;     //附近商家列表
	
	public List<CollectionGoodsModel> totalList;     //关注商家列表
}

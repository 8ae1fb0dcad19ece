/*
 * Returns goods in two model forms, list and sgList, plus one HotGoodsAttr; no constructor fills
 * any of them.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.CollectionGoodsModel;
import com.dorratro.request.model.HotGoodsAttr;
import com.dorratro.request.model.SmGoodsModel;

import java.util.List;

public class SmListGoodsResponse extends BaseResponse{
	public List<SmGoodsModel> list;  //商品列表
	public List<CollectionGoodsModel> sgList;
	public HotGoodsAttr attr;
}

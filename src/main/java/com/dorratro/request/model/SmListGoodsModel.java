/*
 * Adds a public SmGoodsModel list, null until assigned, to PageInfo.
 */
package com.dorratro.request.model;

import com.dorratro.request.base.PageInfo;

import java.util.List;

public class SmListGoodsModel extends PageInfo {
	
	public List<SmGoodsModel> list;

}

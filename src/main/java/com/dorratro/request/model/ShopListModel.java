/*
 * Adds a public list of ShopInfoModel results to whatever PageInfo carries.
 */
package com.dorratro.request.model;

import com.dorratro.infomodel.ShopInfoModel;
import com.dorratro.request.base.PageInfo;

import java.util.List;

public class ShopListModel extends PageInfo{
	public List<ShopInfoModel> result;
}

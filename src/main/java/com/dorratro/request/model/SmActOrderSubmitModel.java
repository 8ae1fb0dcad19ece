/*
 * Bundles three lists (providers with their activities, activity entries, and SaleGoodsModel
 * goods) plus a paid amount. Each list starts empty and moneyPaid starts at zero.
 */
package com.dorratro.request.model;

import com.dorratro.infomodel.SaleGoodsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class SmActOrderSubmitModel implements Serializable{
	public List<SmActProviderModel> provider = new ArrayList<SmActProviderModel>();
	public List<SmActInfoModel> wanwuAct = new ArrayList<SmActInfoModel>();
	public List<SaleGoodsModel> ogs = new ArrayList<SaleGoodsModel>();
	public float moneyPaid = 0;
}

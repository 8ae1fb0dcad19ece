/*
 * Provider summary that extends PageInfo and holds a company name, goods and sales counts, a link
 * string, activity tags, a goods preview list, a delivery area and an editing flag. The
 * six-argument constructor fills the fields from company name through goods list. It leaves
 * providerId at 0, deliveryArea empty and isEditting false, so those need their setters. Both
 * lists are stored as the references passed in and stay null after the no-argument constructor.
 */
package com.dorratro.request.model;

import com.dorratro.request.base.PageInfo;

import java.util.List;

public class SmProviderModel extends PageInfo {

    private String companyName = "";
	private int goodsCount = 0;
	private int saleTotalCount = 0;
	private String skipUrl = "";
	/**
	 * Typed SmActInfoModel here, unlike the SmSaleActivityModel list used by SmGoodsModel.
	 */
	private List<SmActInfoModel> activity;
	private List<SmGoodsSimpleModel> goodsList;
    /**
     * Starts false and neither constructor sets it; only setIsEditting changes it.
     */
    private boolean isEditting = false;
    private int providerId = 0;
    private String deliveryArea = "";

	public SmProviderModel() { }
	
	public SmProviderModel(String companyName, int goodsCount,
			int saleTotalCount, String skipUrl,
			List<SmActInfoModel> activity,
			List<SmGoodsSimpleModel> goodsList) {
		super();
		this.companyName = companyName;
		this.goodsCount = goodsCount;
		this.saleTotalCount = saleTotalCount;
		this.skipUrl = skipUrl;
		this.activity = activity;
		this.goodsList = goodsList;
	}

	public String getDeliveryArea() {
		return deliveryArea;
	}

	public void setDeliveryArea(String deliveryArea) {
		this.deliveryArea = deliveryArea;
	}

	public boolean isEditting() {
		return isEditting;
	}

	public int getProviderId() {
		return providerId;
	}

	public void setProviderId(int providerId) {
		this.providerId = providerId;
	}

	public void setIsEditting(boolean isEditting) {
		this.isEditting = isEditting;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public int getGoodsCount() {
		return goodsCount;
	}

	public void setGoodsCount(int goodsCount) {
		this.goodsCount = goodsCount;
	}

	public int getSaleTotalCount() {
		return saleTotalCount;
	}

	public void setSaleTotalCount(int saleTotalCount) {
		this.saleTotalCount = saleTotalCount;
	}

	public String getSkipUrl() {
		return skipUrl;
	}

	public void setSkipUrl(String skipUrl) {
		this.skipUrl = skipUrl;
	}

	public List<SmActInfoModel> getActivity() {
		return activity;
	}

	public void setActivity(List<SmActInfoModel> activity) {
		this.activity = activity;
	}

	public List<SmGoodsSimpleModel> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<SmGoodsSimpleModel> goodsList) {
		this.goodsList = goodsList;
	}

}

/*
 * Carries the full detail of one goods item. This includes ids, name, provider name and image,
 * prices kept as strings, stock count, description, shipping data, gallery images, price tiers,
 * SKU property models and a list of selected names. Every field has a non-null default, so a
 * freshly built instance can be read without null checks. The setters store whatever they are
 * given, including null.
 */
package com.dorratro.infomodel;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetilsModel {

	private String goodsId = "";
	private String catId = "";
	private String goodsName = "";
	
	private String providerId = "";
	private String providerName ="";//商家名称
	
	private String provitorUrl ="";//当前商家的图片地址
	
	/**
	 * Starts at 4, the same value GoodsModel uses for a status that was not obtained.
	 */
	private int destributStatus = 4;//暗店状态
	
	private boolean isFreeShip=false;//是否包邮
	
	private String cachePath="";//分享的图片缓存地址
	
	private int goodsNumber = 0;
	private String shopPrice = "";
	private String suggestionPrice ="";//建议价格
	private String goodsDesc = "";
	private String goodsDetail = "";
	private String regionName = "";
	
	private int weight=0;//重量
	
	/**
	 * The list fields start as empty ArrayLists, and their getters return the live list rather
	 * than a copy. Items added through a getter are therefore seen by everyone holding this model.
	 */
	private List<GoodsGalleryModel> goodsGallery = new ArrayList<GoodsGalleryModel>();
	private int distributorCount = 0;
	
	/**
	 * Kept as a formatted string, so "0.00" is returned until a fee is set.
	 */
	private String shipFee = "0.00";
	
	private String branId = "";//品牌ID
	
	/**
	 * Stored exactly as given; nothing in this class splits it into goodsPropModels, which must be
	 * filled separately.
	 */
	private String props = "";//属性
	private List<GoodsPropModel> goodsPropModels = new ArrayList<GoodsPropModel>();
	/**
	 * Holds GoodsPricesModel tiers, each pairing a minimum number with a discount.
	 */
	private List<GoodsPricesModel> listPrices = new ArrayList<GoodsPricesModel>();
	
	
	/**
	 * Starts empty; callers fill it through the getter or replace it with setSelectNames.
	 */
	private List<String> selectNames = new ArrayList<String>();
	
	public String getShipFee() {
		return shipFee;
	}


	public void setShipFee(String shipFee) {
		this.shipFee = shipFee;
	}


	public String getProps() {
		return props;
	}


	public void setProps(String props) {
		this.props = props;
	}


	public boolean isFreeShip() {
		return isFreeShip;
	}


	public void setIsFreeShip(boolean isFreeShip) {
		this.isFreeShip = isFreeShip;
	}


	public String getProvitorUrl() {
		return provitorUrl;
	}


	public void setProvitorUrl(String provitorUrl) {
		this.provitorUrl = provitorUrl;
	}


	public int getDestributStatus() {
		return destributStatus;
	}


	public void setDestributStatus(int destributStatus) {
		this.destributStatus = destributStatus;
	}


	public String getCachePath() {
		return cachePath;
	}


	public void setCachePath(String cachePath) {
		this.cachePath = cachePath;
	}


	public String getBranId() {
		return branId;
	}


	public void setBranId(String branId) {
		this.branId = branId;
	}


	public List<GoodsPropModel> getGoodsPropModels() {
		return goodsPropModels;
	}


	public void setGoodsPropModels(List<GoodsPropModel> goodsPropModels) {
		this.goodsPropModels = goodsPropModels;
	}


	public List<GoodsPricesModel> getListPrices() {
		return listPrices;
	}


	public void setListPrices(List<GoodsPricesModel> listPrices) {
		this.listPrices = listPrices;
	}


	public List<String> getSelectNames() {
		return selectNames;
	}


	public void setSelectNames(List<String> selectNames) {
		this.selectNames = selectNames;
	}


	public String getGoodsId() {
		return goodsId;
	}


	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}


	public String getCatId() {
		return catId;
	}


	public void setCatId(String catId) {
		this.catId = catId;
	}


	public String getGoodsName() {
		return goodsName;
	}


	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}


	public String getProviderId() {
		return providerId;
	}


	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}


	public String getProviderName() {
		return providerName;
	}


	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}


	public int getGoodsNumber() {
		return goodsNumber;
	}


	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}


	public String getShopPrice() {
		return shopPrice;
	}


	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}


	public String getSuggestionPrice() {
		return suggestionPrice;
	}


	public void setSuggestionPrice(String suggestionPrice) {
		this.suggestionPrice = suggestionPrice;
	}


	public String getGoodsDesc() {
		return goodsDesc;
	}


	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}


	public String getGoodsDetail() {
		return goodsDetail;
	}


	public void setGoodsDetail(String goodsDetail) {
		this.goodsDetail = goodsDetail;
	}


	public String getRegionName() {
		return regionName;
	}


	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}


	public List<GoodsGalleryModel> getGoodsGallery() {
		return goodsGallery;
	}


	/**
	 * Replaces the list reference, so passing null makes getGoodsGallery return null.
	 */
	public void setGoodsGallery(List<GoodsGalleryModel> goodsGallery) {
		this.goodsGallery = goodsGallery;
	}


	public int getDistributorCount() {
		return distributorCount;
	}


	public void setDistributorCount(int distributorCount) {
		this.distributorCount = distributorCount;
	}


	/**
	 * Leaves every field at its declared default.
	 */
	public GoodsDetilsModel() {
		super();
	}


	/**
	 * Fills the thirteen core fields. Provider image, status, free shipping, cache path, weight,
	 * ship fee, brand id, props, property models, price tiers and selected names all keep their
	 * defaults. goodsGallery is stored as the caller's own list, so later changes to that list
	 * show here.
	 */
	public GoodsDetilsModel(String goodsId, String catId, String goodsName,
			String providerId, String providerName, int goodsNumber,
			String shopPrice, String suggestionPrice, String goodsDesc,
			String goodsDetail, String regionName,
			List<GoodsGalleryModel> goodsGallery, int distributorCount) {
		super();
		this.goodsId = goodsId;
		this.catId = catId;
		this.goodsName = goodsName;
		this.providerId = providerId;
		this.providerName = providerName;
		this.goodsNumber = goodsNumber;
		this.shopPrice = shopPrice;
		this.suggestionPrice = suggestionPrice;
		this.goodsDesc = goodsDesc;
		this.goodsDetail = goodsDetail;
		this.regionName = regionName;
		this.goodsGallery = goodsGallery;
		this.distributorCount = distributorCount;
	}
	
}

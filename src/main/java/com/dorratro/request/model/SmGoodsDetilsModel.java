/*
 * Holds what is shown about one goods item: prices and fees as preformatted strings, stock and
 * sales counts, provider and region ids, gallery and price lists, activities and nearby shops. It
 * implements CartGoodsItem through getGoodsId and getCartNum, so the same object can serve as a
 * cart line. Private fields are filled either by the long constructor or one at a time by the
 * setters. Most strings start as "0.00" or empty rather than null, while goodsGallery,
 * goodsPrices, activity, minShopPrice and deliverPrice start null.
 */
package com.dorratro.request.model;

import com.dorratro.infomodel.GoodsPricesModel;
import com.dorratro.request.CartGoodsItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class SmGoodsDetilsModel implements CartGoodsItem,Serializable {
	private int goodsId = 0;//商品id
	
	/**
	 * Prices and fees are kept as strings starting at "0.00", so any arithmetic needs the caller
	 * to parse them first.
	 */
	private String minSuggestionPrice = "0.00";//最小建议售价
	private String goodsName = "";//商品标题
	private String shopPrice = "0.00";//商品实际售价
	private String suggestionPrice = "0.00";//供货价（建议售价）
	private int goodsNumber = 0;//商品库存
	private int providerId = 0;//供应商ID
	private String providerName = "";//供应商名字
	private String goodsDesc = "";//一句话描述
	private String goodsDetail = "";//商品详情
	private String regionName = "";//下架商品所属
	private List<SmImageItemModel> goodsGallery;//商品相册图片
	private List<GoodsPricesModel> goodsPrices;// 商品市集列表
	
	private boolean isFreeShip = true;//是否包邮
	private String shipFee = "0.00";//每件商品的运费
	private String profitFee = "0.00";//每件商品的利润
	private String suggestionPriceWithShipFee = "0.00";//每件商品供货价格（供货价+运费）
	private int provinceId = 0;//省id
	private int cityId = 0;//市id
	private int districtId = 0;//区id
	private String provitorUrl = "";//供应商H5页面地址
	/**
	 * Left at 0 by both constructors; only setGoodsRemind changes it.
	 */
	private int goodsRemind;//不提醒,半年提醒1次
	private String minShopPrice;//市集商品列表的最小市价
	private List<SmActInfoModel> activity;
	private String deliverPrice;
	private boolean isFavorited = false;//是否已收藏该商品
	/**
	 * Distance is display text with its unit attached, starting at "0.0km".
	 */
	private String distance="0.0km";

	private int cartNum = 0;
	private int minSaleNum = 0;
	/**
	 * Starts as an empty list and neither constructor replaces it, so getNearShops returns
	 * non-null unless setNearShops is given null.
	 */
	private List<ComparedGoodsItemModel> nearShops = new ArrayList<ComparedGoodsItemModel>();

	/**
	 * Leaves every field at its declared default, for callers that fill the item through the
	 * setters.
	 */
	public SmGoodsDetilsModel(){		
	}
	
	
	/**
	 * Copies each argument into the field of the same name. goodsRemind, minShopPrice, activity,
	 * deliverPrice, isFavorited, distance, nearShops and shipFeeText are not parameters and keep
	 * their defaults. The gallery and price lists are stored by reference.
	 */
	public SmGoodsDetilsModel(int goodsId, String minSuggestionPrice,
			String goodsName, String shopPrice, String suggestionPrice,
			int goodsNumber, int providerId, String providerName,
			String goodsDesc, String goodsDetail, String regionName,
			List<SmImageItemModel> goodsGallery, List<GoodsPricesModel> goodsPrices,
			boolean isFreeShip, String shipFee, String profitFee,
			String suggestionPriceWithShipFee, int provinceId, int cityId,
			int districtId, String provitorUrl, int cartNum, int minSaleNum,
			String arrivalTime, String props, String providerAddress,
			String providerMobile, int sales) {
		// The class extends nothing, so this reaches Object's constructor.
		super();
		this.goodsId = goodsId;
		this.minSuggestionPrice = minSuggestionPrice;
		this.goodsName = goodsName;
		this.shopPrice = shopPrice;
		this.suggestionPrice = suggestionPrice;
		this.goodsNumber = goodsNumber;
		this.providerId = providerId;
		this.providerName = providerName;
		this.goodsDesc = goodsDesc;
		this.goodsDetail = goodsDetail;
		this.regionName = regionName;
		this.goodsGallery = goodsGallery;
		this.goodsPrices = goodsPrices;
		this.isFreeShip = isFreeShip;
		this.shipFee = shipFee;
		this.profitFee = profitFee;
		this.suggestionPriceWithShipFee = suggestionPriceWithShipFee;
		this.provinceId = provinceId;
		this.cityId = cityId;
		this.districtId = districtId;
		this.provitorUrl = provitorUrl;
		this.cartNum = cartNum;
		this.minSaleNum = minSaleNum;
		this.arrivalTime = arrivalTime;
		this.props = props;
		this.providerAddress = providerAddress;
		this.providerMobile = providerMobile;
		this.sales = sales;
	}



	public List<SmActInfoModel> getActivity() {
		return activity;
	}
	public void setActivity(List<SmActInfoModel> activity) {
		this.activity = activity;
	}
	public String getDeliverPrice() {
		return deliverPrice;
	}
	public void setDeliverPrice(String deliverPrice) {
		this.deliverPrice = deliverPrice;
	}
	public String getMinShopPrice() {
		return minShopPrice;
	}
	public void setMinShopPrice(String minShopPrice) {
		this.minShopPrice = minShopPrice;
	}
	public List<ComparedGoodsItemModel> getNearShops() {
		return nearShops;
	}
	public void setNearShops(List<ComparedGoodsItemModel> nearShops) {
		this.nearShops = nearShops;
	}

	/**
	 * Though declared after the constructors, these fields get their initial values before any
	 * constructor body runs, because Java runs all field initialisers first. So the long
	 * constructor's assignments to them take effect rather than being reset.
	 */
	private String arrivalTime = "";//到货周期
	private String props = "";//商品属性
	private String providerAddress = "";
	private String providerMobile = "";
	private int sales = 0;
	/**
	 * No constructor parameter sets this, so it stays empty until setShipFeeText is called.
	 */
	private String shipFeeText = "";
	
	public String getShipFeeText() {
		return shipFeeText;
	}
	public void setShipFeeText(String shipFeeText) {
		this.shipFeeText = shipFeeText;
	}
	public int getSales() {
		return sales;
	}
	public void setSales(int sales) {
		this.sales = sales;
	}
	/**
	 * Reads the props field; the getter and setter are named for goods parameters but hold the
	 * same string the constructor takes as props.
	 */
	public String getGoodsParameter() {
		return props;
	}
	public void setGoodsParameter(String props) {
		this.props = props;
	}
	public String getProviderAddress() {
		return providerAddress;
	}
	public void setProviderAddress(String providerAddress) {
		this.providerAddress = providerAddress;
	}
	public String getProviderMobile() {
		return providerMobile;
	}
	public void setProviderMobile(String providerMobile) {
		this.providerMobile = providerMobile;
	}
	/**
	 * Part of CartGoodsItem: the cart count this item reports, 0 unless set.
	 */
	@Override
	public int getCartNum() {
		return cartNum;
	}
	public void setCartNum(int cartNum) {
		this.cartNum = cartNum;
	}
	public int getMinSaleNum() {
		return minSaleNum;
	}
	public void setMinSaleNum(int minSaleNum) {
		this.minSaleNum = minSaleNum;
	}
	public String getArrivalTime() {
		return arrivalTime;
	}
	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}
	/**
	 * Part of CartGoodsItem; 0 when the no-argument constructor is used and no id is set.
	 */
	@Override
	public int getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public String getMinSuggestionPrice() {
		return minSuggestionPrice;
	}
	public void setMinSuggestionPrice(String minSuggestionPrice) {
		this.minSuggestionPrice = minSuggestionPrice;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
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
	public int getGoodsNumber() {
		return goodsNumber;
	}
	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}
	public int getProviderId() {
		return providerId;
	}
	public void setProviderId(int providerId) {
		this.providerId = providerId;
	}
	public String getProviderName() {
		return providerName;
	}
	public void setProviderName(String providerName) {
		this.providerName = providerName;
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
	public List<SmImageItemModel> getGoodsGallery() {
		return goodsGallery;
	}
	public void setGoodsGallery(List<SmImageItemModel> goodsGallery) {
		this.goodsGallery = goodsGallery;
	}
	public List<GoodsPricesModel> getGoodsPrices() {
		return goodsPrices;
	}
	public void setGoodsPrices(List<GoodsPricesModel> goodsPrices) {
		this.goodsPrices = goodsPrices;
	}
	public boolean isFreeShip() {
		return isFreeShip;
	}
	/**
	 * The field starts true, so an item counts as free shipping until this is called with false.
	 */
	public void setIsFreeShip(boolean isFreeShip) {
		this.isFreeShip = isFreeShip;
	}
	public String getShipFee() {
		return shipFee;
	}
	public void setShipFee(String shipFee) {
		this.shipFee = shipFee;
	}
	public String getProfitFee() {
		return profitFee;
	}
	public void setProfitFee(String profitFee) {
		this.profitFee = profitFee;
	}
	public String getSuggestionPriceWithShipFee() {
		return suggestionPriceWithShipFee;
	}
	public void setSuggestionPriceWithShipFee(String suggestionPriceWithShipFee) {
		this.suggestionPriceWithShipFee = suggestionPriceWithShipFee;
	}
	public int getProvinceId() {
		return provinceId;
	}
	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}
	public int getCityId() {
		return cityId;
	}
	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
	public int getDistrictId() {
		return districtId;
	}
	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}
	public String getProvitorUrl() {
		return provitorUrl;
	}
	public void setProvitorUrl(String provitorUrl) {
		this.provitorUrl = provitorUrl;
	}
	public int getGoodsRemind() {
		return goodsRemind;
	}
	public void setGoodsRemind(int goodsRemind) {
		this.goodsRemind = goodsRemind;
	}
	public boolean isFavorited() {
		return isFavorited;
	}
	/**
	 * The flag starts false and changes only through this setter.
	 */
	public void setIsFavorited(boolean isFavorited) {
		this.isFavorited = isFavorited;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}

	
}

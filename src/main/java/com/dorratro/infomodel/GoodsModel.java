/*
 * Holds one goods entry from a list, together with per-user state added afterwards: an agent flag,
 * a cached share image path, the linked shop goods id, the shop goods status and the agent
 * eligibility status. Both status fields default to 4. goodsStatus can be set from an int or from
 * a string; the string form falls back to 4 when the text cannot be parsed.
 */
package com.dorratro.infomodel;

import android.graphics.Bitmap;

/**
 * 商品信息类
 *
 * 描述：此类主要包含商品的基本信息，非所有商品信息
 *
 */
public class GoodsModel {

	/**
	 * Holds a decoded Bitmap in memory; it is null until setGoodspicBitMap is called.
	 */
	private Bitmap goodspicBitMap = null;//当正图片在线本地分别处理的时候，处理在线图片
	private int isDistributor = 0;//是否是代理，如果是代理则需要CacheModel中保存是否已經暗店
	private String cachePicPath = "";//分享出去之后保存生成的图片的所在位置
	private int dgID=0;//代理状态下，商品对应的暗店的id
	private int goodsStatus=4;//表示暗店商品状态，0，1，1表示待审核，0表示未加入暗店，4表示没获取到状态
	
	private int distributorStatus = 4;//在获取商品列表之后，获得商品对代理商的状态（）是否是代理，1表示满足代理，0表示不满足，4表示没获取到状态
	
	private int goodsNumber = 0;
	
	/**
	 * With the no-argument constructor, goodsID is 0 and the string fields below are null until
	 * the setters fill them.
	 */
	private int goodsID;
	private String goodsTitles;
	private String price;
	private String fightprice;
	private String goodsPicUrl;
	private String city;
	

	public GoodsModel() {
		super();
	}
	
	/**
	 * Fills the listing fields only; the status fields, dgID, goodsNumber and the bitmap keep
	 * their defaults.
	 */
	public GoodsModel(int goodsID, String goodsTitles, String price,String fightprice,
			String goodsPicUrl, String city) {
		super();
		this.goodsID = goodsID;
		this.goodsTitles = goodsTitles;
		this.price = price;
		this.fightprice = fightprice;
		this.goodsPicUrl = goodsPicUrl;
		this.city = city;
	}

	/**
	 * The int overload stores the value without any check, unlike the String overload.
	 */
	public void setGoodsStatus(int goodsStatus) {
		this.goodsStatus = goodsStatus;
	}

	public int getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}


	public int getGoodsStatus() {
		return goodsStatus;
	}

	/**
	 * Null, empty or non-numeric text makes Integer.valueOf throw, and the catch replaces the
	 * result with 4. The finally block then assigns whichever value resulted. For example, "1"
	 * stores 1, while "abc" or " 1" stores 4.
	 */
	public void setGoodsStatus(String goodsStatus) {
		int temp = 4;
		try {
			temp = Integer.valueOf(goodsStatus);
		} catch (Exception e) {
			temp = 4;
		}finally{
			this.goodsStatus = temp;
		}
	}
	
	public int getDistributorStatus() {
		return distributorStatus;
	}
	
	public void setDistributorStatus(int distributorStatus) {
		this.distributorStatus = distributorStatus;
	}

	public int getDgID() {
		return dgID;
	}

	public void setDgID(int dgID) {
		this.dgID = dgID;
	}


	public String getCachePicPath() {
		return cachePicPath;
	}

	public void setCachePicPath(String cachePicPath) {
		this.cachePicPath = cachePicPath;
	}

	public int getIsDistributor() {
		return isDistributor;
	}

	public void setIsDistributor(int isDistributor) {
		this.isDistributor = isDistributor;
	}

	public String getGoodsTitles() {
		return goodsTitles;
	}
	public void setGoodsTitles(String goodsTitles) {
		this.goodsTitles = goodsTitles;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getFightprice() {
		return fightprice;
	}
	public void setFightprice(String fightprice) {
		this.fightprice = fightprice;
	}
	public String getGoodsPicUrl() {
		return goodsPicUrl;
	}
	public void setGoodsPicUrl(String goodsPicUrl) {
		this.goodsPicUrl = goodsPicUrl;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public int getGoodsID() {
		return goodsID;
	}
	public void setGoodsID(int goodsID) {
		this.goodsID = goodsID;
	}

	public Bitmap getGoodspicBitMap() {
		return goodspicBitMap;
	}

	public void setGoodspicBitMap(Bitmap goodspicBitMap) {
		this.goodspicBitMap = goodspicBitMap;
	}

	
}

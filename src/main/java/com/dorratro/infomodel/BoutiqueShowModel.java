/*
 * Holds one featured selection for display: its id, name, list and banner image URLs, a decoded
 * list bitmap, a description and two prices. getMostProfit derives the largest possible margin
 * from the two prices.
 */
package com.dorratro.infomodel;

import android.graphics.Bitmap;

public class BoutiqueShowModel {
	/** 精选ID */
	private int choiceId;
	/** 精选名称 */
	private String choiceName = "";
	/** 已经加密的精选列表图片地址 */
	private String encryptListImageUrl = "";
	/** 列表已经解密的图片资源 */
	private Bitmap listImage = null;
	/** 已经加密过的精选详情 图片提示 */
	private String encryptBannerImageUrl = "";
	/** 精选描述 */
	private String intro = "";

	/** 建议零售价 */
	double suggestionPrice;
	/** 注册商城最低零售价 */
	double shopPrice;

	public double getSuggestionPrice() {
		return suggestionPrice;
	}

	public void setSuggestionPrice(double suggestionPrice) {
		this.suggestionPrice = suggestionPrice;
	}

	public double getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(double shopPrice) {
		this.shopPrice = shopPrice;
	}

	/** 计算最多收益 */
	public double getMostProfit() {
		// Uses plain double subtraction with no rounding, so 99.0 minus 79.5 gives 19.5. The
		// result is negative when shopPrice is greater than suggestionPrice.
		return suggestionPrice - shopPrice;
	}

	public BoutiqueShowModel() {
	}

	/**
	 * choiceName keeps its empty default and both prices stay 0.0 when this constructor is used.
	 */
	public BoutiqueShowModel(int choiceId, String encryptListImageUrl,
			String encryptBannerImageUrl, String intro) {
		super();
		this.choiceId = choiceId;
		this.encryptListImageUrl = encryptListImageUrl;
		this.encryptBannerImageUrl = encryptBannerImageUrl;
		this.intro = intro;
	}

	public String getChoiceName() {
		return choiceName;
	}

	public void setChoiceName(String choiceName) {
		this.choiceName = choiceName;
	}

	public Bitmap getListImage() {
		return listImage;
	}

	public void setListImage(Bitmap listImage) {
		this.listImage = listImage;
	}

	public int getChoiceId() {
		return choiceId;
	}

	public void setChoiceId(int choiceId) {
		this.choiceId = choiceId;
	}

	/**
	 * Accessor names differ from the field names: this pair reads and writes encryptListImageUrl,
	 * getBannerUrl uses encryptBannerImageUrl and getDescription uses intro.
	 */
	public String getListImageUrl() {
		return encryptListImageUrl;
	}

	public void setListImageUrl(String encryptListImageUrl) {
		this.encryptListImageUrl = encryptListImageUrl;
	}

	public String getBannerUrl() {
		return encryptBannerImageUrl;
	}

	public void setBannerUrl(String encryptBannerImageUrl) {
		this.encryptBannerImageUrl = encryptBannerImageUrl;
	}

	public String getDescription() {
		return intro;
	}

	public void setDescription(String intro) {
		this.intro = intro;
	}
}

/*
 * Pairs a minimum quantity with a discount value for one price tier of a goods item, along with
 * ids for the tier and its goods.
 */
package com.dorratro.infomodel;

public class GoodsPricesModel {

	private int minNumber = 0;
	/**
	 * Defaults are minNumber 0 and discount 100 until set. The two-argument constructor sets only
	 * these two, leaving gpId and goodsId at 0.
	 */
	private int discount = 100;
	private int gpId =0;
	private int goodsId = 0;
	
	
	public int getGpId() {
		return gpId;
	}
	public void setGpId(int gpId) {
		this.gpId = gpId;
	}
	public int getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public int getMinNumber() {
		return minNumber;
	}
	public void setMinNumber(int minNumber) {
		this.minNumber = minNumber;
	}
	public int getDiscount() {
		return discount;
	}
	public void setDiscount(int discount) {
		this.discount = discount;
	}
	public GoodsPricesModel() {
		super();
	}

	public GoodsPricesModel(int minNumber, int discount) {
		super();
		this.minNumber = minNumber;
		this.discount = discount;
	}
	
	
}

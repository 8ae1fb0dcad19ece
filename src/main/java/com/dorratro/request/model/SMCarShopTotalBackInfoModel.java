/*
 * Holds one shop's cart subtotal: the count of goods kinds, the total amount and the provider id,
 * all starting at zero and changed only through the setters.
 */
package com.dorratro.request.model;

/**
 * 购物车中对应店铺合计的信息
 */
public class SMCarShopTotalBackInfoModel {
	
	private int count=0;//商品种类的数量
	
	private float totalFee=0;//总计的金额
	
	private int providerId=0;//对应店铺的店铺id

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public float getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(float totalFee) {
		this.totalFee = totalFee;
	}

	public int getProviderId() {
		return providerId;
	}

	public void setProviderId(int providerId) {
		this.providerId = providerId;
	}
	

}

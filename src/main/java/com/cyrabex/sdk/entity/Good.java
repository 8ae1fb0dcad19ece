package com.cyrabex.sdk.entity;

import java.io.Serializable;

/**
 * 商品: one goods row of a cashier order. Amount is the unit price in cents.
 */
public class Good implements Serializable {

	public String good_name;
	public int good_count;
	public int good_amount;
	public String good_des;

	public Good(String name, int count, int amount, String des) {
		this.good_name = name;
		this.good_count = count;
		this.good_amount = amount;
		this.good_des = des;
	}

	@Override
	public String toString() {
		return "Good [good_name=" + good_name + ", good_count=" + good_count + ", good_amount="
				+ good_amount + ", good_des=" + good_des + "]";
	}
}

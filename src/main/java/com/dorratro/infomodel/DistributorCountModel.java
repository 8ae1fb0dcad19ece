/*
 * Holds a distributor's counters as plain ints: goods in the cart, agent shops, listed goods, and
 * orders waiting for payment, shipping, receipt, refund handling or completion. Each counter
 * starts at 0 and is filled either by the constructor or through the setters.
 */
package com.dorratro.infomodel;

public class DistributorCountModel {

	//购物车中的商品数量
	private int cartGoodses = 0;
	
	//代理的暗店数量
	private int shops = 0;
	
	//上架暗店数量
	private int onSaleGoodses = 0;
	
	//待发货
	private int waitDeliver = 0;
	
	//待付款
	private int waitPay = 0;
	
	//待收货
	private int waitReceive = 0;
	
	//售后处理
	private int waitRefund = 0;
	
	/**
	 * This counter is not a parameter of the seven-argument constructor, so only setWaitDone
	 * changes it; otherwise it stays 0.
	 */
	private int waitDone = 0;

	/**
	 * Leaves every counter at 0 so the setters can fill them later.
	 */
	public DistributorCountModel() {

	}

	/**
	 * The parameter order differs from the field order, because onSaleGoodses comes before shops.
	 * Callers passing counts by position must follow this signature or the two values end up
	 * swapped.
	 */
	public DistributorCountModel(int cartGoodses, int onSaleGoodses, int shops,
			int waitDeliver, int waitPay, int waitReceive, int waitRefund) {
		super();
		this.cartGoodses = cartGoodses;
		this.onSaleGoodses = onSaleGoodses;
		this.shops = shops;
		this.waitDeliver = waitDeliver;
		this.waitPay = waitPay;
		this.waitReceive = waitReceive;
		this.waitRefund = waitRefund;
	}

	public int getWaitDone() {
		return waitDone;
	}

	public void setWaitDone(int waitDone) {
		this.waitDone = waitDone;
	}

	public int getCartGoodses() {
		return cartGoodses;
	}

	public void setCartGoodses(int cartGoodses) {
		this.cartGoodses = cartGoodses;
	}

	public int getOnSaleGoodses() {
		return onSaleGoodses;
	}

	public void setOnSaleGoodses(int onSaleGoodses) {
		this.onSaleGoodses = onSaleGoodses;
	}

	public int getShops() {
		return shops;
	}

	public void setShops(int shops) {
		this.shops = shops;
	}

	public int getWaitDeliver() {
		return waitDeliver;
	}

	public void setWaitDeliver(int waitDeliver) {
		this.waitDeliver = waitDeliver;
	}

	public int getWaitPay() {
		return waitPay;
	}

	public void setWaitPay(int waitPay) {
		this.waitPay = waitPay;
	}

	public int getWaitReceive() {
		return waitReceive;
	}

	public void setWaitReceive(int waitReceive) {
		this.waitReceive = waitReceive;
	}

	public int getWaitRefund() {
		return waitRefund;
	}

	public void setWaitRefund(int waitRefund) {
		this.waitRefund = waitRefund;
	}

}

/*
 * Holds the strings for one order payment: item name, body, amount, external trade number and
 * expiry time. Each defaults to "", so the getters return empty text rather than null unless null
 * is passed in.
 */
package com.dorratro.infomodel;

public class OrderPayModel {

	//商品购买信息
	private String orderName = "";
	private String orderBody = "";
	
	//金额
	private String orderMoney = "";
	
	//外部订单号
	private String orderOutTradeNo = "";
	
	//失效时间
	private String outTime = "";
	
	/**
	 * The expiry time is not a parameter of the four-argument constructor, so it stays "" unless
	 * setOutTime is called.
	 */
	public String getOutTime() {
		return outTime;
	}

	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}

	public OrderPayModel() {
		super();
	}

	/**
	 * Stores the four values exactly as passed, including null, in place of the "" defaults.
	 */
	public OrderPayModel(String orderName, String orderBody, String orderMoney,
			String orderOutTradeNo) {
		super();
		this.orderName = orderName;
		this.orderBody = orderBody;
		this.orderMoney = orderMoney;
		this.orderOutTradeNo = orderOutTradeNo;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getOrderBody() {
		return orderBody;
	}

	public void setOrderBody(String orderBody) {
		this.orderBody = orderBody;
	}

	public String getOrderMoney() {
		return orderMoney;
	}

	public void setOrderMoney(String orderMoney) {
		this.orderMoney = orderMoney;
	}

	public String getOrderOutTradeNo() {
		return orderOutTradeNo;
	}

	public void setOrderOutTradeNo(String orderOutTradeNo) {
		this.orderOutTradeNo = orderOutTradeNo;
	}
	
	
}

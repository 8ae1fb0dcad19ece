/*
 * Serializable order hand-off object carrying an order id, a type, a status and an extra string.
 * Its int constants name the status and type values.
 */
package com.dorratro.infomodel;

import java.io.Serializable;

public class OrderIntentModel implements Serializable {

	public static int STATUS_SUCCESS = 0;
	public static int STATUS_FAIL = -1;
	public static int STATUS_CANCLE =-2;
	public static int TYPE_GOODS_TO_MARKORDER = 0;
	public static int TYPE_PAY = 1;
	public static int TYPE_PAY_FOR_AFTER =2 ;
	
	public String orderId;
	public int type;
	public int status;
	public String objString;
	
	/**
	 * Defaults to an empty order id and extra string, with status STATUS_SUCCESS and type
	 * TYPE_PAY.
	 */
	public OrderIntentModel() {
		super();
		this.orderId = "";
		this.status =STATUS_SUCCESS;
		this.objString = "";
		this.type = TYPE_PAY;
	}

	public OrderIntentModel(String orderId, int type, int status,
			String objString) {
		super();
		this.orderId = orderId;
		this.type = type;
		this.status = status;
		this.objString = objString;
	}
	
}

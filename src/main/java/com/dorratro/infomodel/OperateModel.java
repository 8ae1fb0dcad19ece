/*
 * Holds an operation's result message and codes, its error details and an address id.
 */
package com.dorratro.infomodel;

public class OperateModel {

	public String resultMsg;
	public int resultCode;
	public int error_no;
	public String error_desc;
	public String addressId;
	
}

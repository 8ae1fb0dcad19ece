package com.cyrabex.sdk.entity;

import java.io.Serializable;

/**
 * 附加信息: a title and text row shown under the order on the cashier screen.
 */
public class ExtraInfo implements Serializable {

	public String title;
	public String info;

	public ExtraInfo(String title, String info) {
		this.title = title;
		this.info = info;
	}
}

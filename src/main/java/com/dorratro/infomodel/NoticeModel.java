/*
 * Wraps one notice's detail text in a public field set at construction.
 */
package com.dorratro.infomodel;

public class NoticeModel {

	public String detail;

	public NoticeModel(String detail) {
		this.detail = detail;
	}

}

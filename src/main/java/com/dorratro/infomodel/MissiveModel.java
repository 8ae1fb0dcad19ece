/*
 * Wraps one missive's detail text in a public field set by the constructor.
 */
package com.dorratro.infomodel;

public class MissiveModel {

	public String detail;

	public MissiveModel(String detail) {
		this.detail = detail;
	}

}

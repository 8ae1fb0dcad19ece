/*
 * Serializable holder for one left message: the sender's role type, its time and its content, all
 * kept as strings exactly as passed.
 */
package com.dorratro.infomodel;

import java.io.Serializable;

public class LeaveMessageModel implements Serializable {

	private String role_type;
	private String time;
	private String content;

	/**
	 * This is the only constructor, so every field must be given at creation; the setters can
	 * change them later.
	 */
	public LeaveMessageModel(String role_type, String time, String content) {
		this.role_type = role_type;
		this.time = time;
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getRole_type() {
		return role_type;
	}

	public void setRole_type(String role_type) {
		this.role_type = role_type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}

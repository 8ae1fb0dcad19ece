package com.dorratro.request.model;

import java.io.Serializable;

/**
 * A platform promotion shown as a marquee: a title with its colours and one content line
 * (content.text, content.textColor).
 */
@SuppressWarnings("serial")
public class SmWanwuActModel implements Serializable {
	public String title = "";
	public String titleColor = "#3a3e4a";
	public String titlebg = "#ffffff";
	public SmActContentModel content = new SmActContentModel();

	public String getTitle() {
		return title;
	}

	public String getTitleColor() {
		return titleColor;
	}

	public String getTitlebg() {
		return titlebg;
	}

	public SmActContentModel getContent() {
		return content;
	}
}

/*
 * Serializable title entry with a text colour, a background colour and a titleTextModel content
 * object.
 */
package com.dorratro.request.response;

import com.dorratro.infomodel.titleTextModel;

import java.io.Serializable;

public class HomeResponse$TitleModel implements Serializable{
		public String title;
		public String titleColor;
		public String titlebg;
		public titleTextModel content;     //标题跟内容
	}

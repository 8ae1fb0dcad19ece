/*
 * Activity tag whose colours, type and title all start with fixed default values.
 */
package com.dorratro.request.response;

public class HomeResponse$MActiveModel{
		public String titleColor="#ffffff";
		public int type=3;
		public String titlebg="#9fd563";
		public String title="包邮";
	}

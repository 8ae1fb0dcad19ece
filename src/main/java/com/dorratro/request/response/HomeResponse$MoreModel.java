/*
 * Plain pair of a display text and a url.
 */
package com.dorratro.request.response;

public class HomeResponse$MoreModel{
		public String text;
		public String url;
	}

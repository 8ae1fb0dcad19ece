package com.dorratro.request.response;

/**
 * catName, imgUrl and url all start null because no defaults are set.
 */
public class HomeResponse$CatPageModel{
		public String catName;
		public String imgUrl;
		public String url;
	}

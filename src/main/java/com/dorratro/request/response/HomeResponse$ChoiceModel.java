package com.dorratro.request.response;

/**
 * Both fields start null because no defaults are set here.
 */
public class HomeResponse$ChoiceModel{
		public String imgUrl;
		public String url;
	}

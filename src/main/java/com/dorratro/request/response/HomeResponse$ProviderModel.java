/*
 * Holds a title, a url and a list of image urls.
 */
package com.dorratro.request.response;

import java.util.List;

public class HomeResponse$ProviderModel{
		public List<String> imgUrl;
		public String title;
		public String url;
	}

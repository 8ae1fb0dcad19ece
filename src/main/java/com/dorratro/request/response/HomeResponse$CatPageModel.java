/*
 * Serializable home-page category entry with a name, an image and a target url.
 */
package com.dorratro.request.response;

import java.io.Serializable;

public class HomeResponse$CatPageModel implements Serializable{
		public String catName;
		public String imgUrl;
		public String url;
	}

/*
 * Serializable home-page entry holding only an image and a target url.
 */
package com.dorratro.request.response;

import java.io.Serializable;

public class HomeResponse$ChoiceModel implements Serializable{
		public String imgUrl;
		public String url;
	}

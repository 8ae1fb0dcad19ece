/*
 * Serializable container for three home-page lists: choice entries, banner entries built from
 * TitleModel, and category pages.
 */
package com.dorratro.request.response;

import java.io.Serializable;
import java.util.List;

public class HomeResponse$HomeModel implements Serializable{
		public List<HomeResponse$ChoiceModel> choice;
		public List<HomeResponse$TitleModel> banner;
		public List<HomeResponse$CatPageModel> catPage;
	}

/*
 * An entry with an id, a name and an initial letter. The id -1 is reserved as
 * ALL_CATEGORY_OR_BRAND_ID.
 */
package com.dorratro.request.model;

public class CategoryAndBrandModel {
	public final static int ALL_CATEGORY_OR_BRAND_ID = -1;
	
	public int id;
	public String name;
	public String first_ch;  // 首字母
}

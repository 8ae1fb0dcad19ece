/*
 * Home page data arrives as one HomeModel in a field named list.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;

public class HomeResponse extends BaseResponse{
	public HomeResponse$HomeModel list;
}

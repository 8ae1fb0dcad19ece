/*
 * Every field starts with a fixed default, so a freshly built instance already has non-null
 * strings, preset counts and an empty, mutable activity list.
 */
package com.dorratro.request.response;

import java.util.ArrayList;
import java.util.List;

public class HomeResponse$HotProviderModel{
		public String companyName="";
		public int goodsCount=9;
		public int saleTotalCount=680;
		public List<HomeResponse$MActiveModel> activity=new ArrayList<>();
		public String url="example://page/provider?id=10206";
		public String imgUrl="http://imgcdn.shop.example/uploads/goods/201508/20150820194330_17.png?imageView2/2/w/394/h/238";
		
	}

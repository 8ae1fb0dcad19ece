/*
 * Searches shops by keyword one page at a time. Callers set the keywords and page through the
 * setters, and the page size stays at 10.
 */
package com.dorratro.request;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.model.V3SearchSuppliersResponse;

/**
 * 获取搜索下的店铺(supplier)
 *
 */

public class SearchSuppliersRequest extends ApiRequest<V3SearchSuppliersResponse>{

	private String keywords;
	private int pageNumber = 1;
	private int pageSize = 10;
	
	@Override
	protected void fillParams(RequestParams params) {
		// Null or empty keywords leave the parameter out; pageNumber and pageSize are sent either
		// way.
		if(!TextUtils.isEmpty(keywords)){
			params.put("keywords", keywords);
		}
		params.put("pageNumber", pageNumber);
		params.put("pageSize", pageSize);
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/v3/goods/searchSuppliers";
	}

	@Override
	protected Class getResponseClass() {
		return V3SearchSuppliersResponse.class;
	}
	
	public void setKeywords(String keywords){
		this.keywords = keywords;
	}
	
	public void setPageNumber(int number){
		pageNumber = number;
	}

}

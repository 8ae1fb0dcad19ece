/*
 * Queries topics page by page. id, name and type are optional filters, and paging defaults to page
 * 1 with 30 per page.
 */
package com.dorratro.request;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmCartListResponse;

public class TopicQueryRequest extends ApiRequest<SmCartListResponse> {

	/**
	 * -1 in id or type means unset and leaves that parameter out; an empty name is left out too.
	 */
	private int id = -1;
	private String name = "";
	private int type = -1;
	private int pageSize = 30;
	private int pageNumber = 1;
	
	@Override
	protected void fillParams(RequestParams params) {
		if(-1!=id){
			params.put("id", id);
		}
		if(!TextUtils.isEmpty(name)){
			params.put("name", name);
		}
		if(-1!=type){
			params.put("type", type);
		}
		params.put("pageSize", pageSize);
		params.put("pageNumber", pageNumber);
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/sm/topic/get";
	}

	@Override
	protected Class<SmCartListResponse> getResponseClass() {
		return SmCartListResponse.class;
	}

	/**
	 * Passing -1 here removes the type filter again.
	 */
	public void setType(int type){
		this.type = type;
	}
}

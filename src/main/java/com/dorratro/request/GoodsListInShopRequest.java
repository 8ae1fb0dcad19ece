/*
 * Requests one page of goods inside a shop, with optional filters. The fields are package-private
 * so GoodsListInShopRequestBuilder can fill them directly, and the public setters let a caller
 * change provider, keywords or page on an existing request. fillParams always sends providerId and
 * paging, and sends each filter only when it holds a value.
 */
package com.dorratro.request;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.model.V3GetGoodsListInShopResponse;

/**
 * 
 *
 *商铺内商品列表请求
 *
 */
public class GoodsListInShopRequest extends ApiRequest<V3GetGoodsListInShopResponse> {
	
	/**
	 * These fields are assigned by the builder in this package. A null or empty string, or a
	 * non-positive int, means no filter.
	 */
	String topicIds;
	int providerId;
	String keywords;
	int pageNumber = 1;
	int pageSize = 10;
	int goodsId;
	int sort;
	String shopPriceMin;
	String shopPriceMax;
	
	@Override
	protected void fillParams(RequestParams params) {
		if(!TextUtils.isEmpty(topicIds)){
			params.put("topicIds", topicIds);
		}
		
		params.put("providerId", providerId);
		
		if(!TextUtils.isEmpty(keywords)){
			params.put("keywords", keywords);
		}
		
		// goodsId and sort are sent only when positive, so 0, the int default, leaves them out.
		if(goodsId > 0){
			params.put("goodsId", goodsId);
		}
		
		if(sort > 0){
			params.put("sort", sort);
		}
		
		// The price bounds are passed through as the caller's strings, without any numeric check.
		if(!TextUtils.isEmpty(shopPriceMin)){
			params.put("shopPriceMin", shopPriceMin);
		}
		
		if(!TextUtils.isEmpty(shopPriceMax)){
			params.put("shopPriceMax", shopPriceMax);
		}
		
		params.put("pageNumber", pageNumber);
		params.put("pageSize", pageSize);
		
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/v3/goods/getGoodsListInShop";
	}

	@Override
	protected Class<V3GetGoodsListInShopResponse> getResponseClass() {
		return V3GetGoodsListInShopResponse.class;
	}
	
	public void setProviderId(int id){
		providerId = id;
	}
	
	public void setKeywords(String keywords){
		this.keywords = keywords;
	}
	
	public void setPageNumber(int number){
		pageNumber = number;
	}

}

/*
 * Fills in a GoodsListInShopRequest step by step. Each setter writes one field straight into the
 * builder's single request and returns the builder for chaining, and build hands back that same
 * instance.
 */
package com.dorratro.request;

public class GoodsListInShopRequestBuilder {
	
	/**
	 * There is one instance per builder, so calling build twice returns the same object, and
	 * setters called after build still change the request already handed out. Fields that are
	 * never set keep the request's defaults: page 1, size 10, no filters.
	 */
	private GoodsListInShopRequest request = new GoodsListInShopRequest();
	
	public GoodsListInShopRequestBuilder setTopicIds(String topicIds){
		request.topicIds = topicIds;
		return this;
	}
	
	public GoodsListInShopRequestBuilder setKeywords(String keywords){
		request.keywords = keywords;
		return this;
	}
	
	public GoodsListInShopRequestBuilder setProviderId(int providerId){
		request.providerId = providerId;
		return this;
	}
	
	public GoodsListInShopRequestBuilder setGoodsId(int goodsId){
		request.goodsId = goodsId;
		return this;
	}
	
	public GoodsListInShopRequestBuilder setPageSize(int pageSize){
		request.pageSize = pageSize;
		return this;
	}
	
	public GoodsListInShopRequestBuilder setPageNumber(int pageNumber){
		request.pageNumber = pageNumber;
		return this;
	}
	
	public GoodsListInShopRequestBuilder setSort(int sort){
		request.sort = sort;
		return this;
	}
	
	public GoodsListInShopRequestBuilder setShopPriceMin(String shopPriceMin){
		request.shopPriceMin = shopPriceMin;
		return this;
	}
	
	public GoodsListInShopRequestBuilder setShopPriceMax(String shopPriceMax){
		request.shopPriceMax = shopPriceMax;
		return this;
	}
	
	public GoodsListInShopRequest build(){
		return request;
	}

}

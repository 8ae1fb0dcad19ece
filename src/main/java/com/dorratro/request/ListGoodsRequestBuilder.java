/*
 * Fills topicId, providerId, sort and the page fields of a single ListGoodsRequest through chained
 * setters. build returns that same instance, so setter calls made after build still change the
 * built request.
 */
package com.dorratro.request;

public class ListGoodsRequestBuilder {
    private ListGoodsRequest request = new ListGoodsRequest();


    /**
     * A topicId of 0 or below is stored, but fillParams leaves it out.
     */
    public ListGoodsRequestBuilder setTopicId(int topicId) {
        request.topicId = topicId;

        return this;
    }

    public ListGoodsRequestBuilder setProviderId(int providerId) {
        request.providerId = providerId;
        return this;
    }

    public ListGoodsRequestBuilder setSort(int sort){
        request.sort = sort;
        return this;
    }

    public ListGoodsRequestBuilder setPageSize(int pageSize) {
        request.pageSize = pageSize;
        return this;
    }

    public ListGoodsRequestBuilder setPageNumber(int pageNumber) {
        request.pageNumber = pageNumber;
        return this;
    }

    public ListGoodsRequest build() {
        return request;
    }

}

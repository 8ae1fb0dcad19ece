/*
 * Fluent setters write straight into the single StandardGoodsRequest owned by the builder. build
 * returns that same instance, so a setter called after build still changes the request that was
 * already handed out.
 */
package com.dorratro.request;

public class StandardGoodsRequestBuilder {
    
    /**
     * Created once for each builder and never copied by build.
     */
    private StandardGoodsRequest request = new StandardGoodsRequest();
    
    public StandardGoodsRequestBuilder setTopicId(int topicId) {
        this.request.topicId = topicId;
        return this;
    }

    public StandardGoodsRequestBuilder setTopicId2(int topicId2) {
        this.request.topicId2 = topicId2;
        return this;
    }

    public StandardGoodsRequestBuilder setProviderId(int providerId) {
        this.request.providerId = providerId;
        return this;
    }

    public StandardGoodsRequestBuilder setShopPriceMax(String price) {
        this.request.shopPriceMax = price;
        return this;
    }

    public StandardGoodsRequestBuilder setKeywords(String keywords) {
        this.request.keywords = keywords;
        return this;
    }

    public StandardGoodsRequest build() {
        return this.request;
    }
}

/*
 * Requests a page of goods, optionally filtered by topic, provider, price range and sort. pageSize
 * and pageNumber are always sent, and each filter only when it holds a usable value. topicId,
 * providerId, sort and the page fields are package-private so that ListGoodsRequestBuilder can set
 * them. topicId2 and the price bounds keep their defaults of -1 and empty.
 */
package com.dorratro.request;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmListGoodsResponse;

public class ListGoodsRequest extends ApiRequest<SmListGoodsResponse> {

    int topicId = -1;
    private int topicId2 = -1;
    int providerId = 0;
    private String shopPriceMin = "";
    private String shopPriceMax = "";
    int sort = 1;
    int pageSize = 10;
    int pageNumber = 1;

    @Override
    protected void fillParams(RequestParams paramsMap) {
        // The -1 and 0 defaults fail the > 0 tests, so a fresh request sends only sort=1,
        // pageSize=10 and pageNumber=1.
        if (topicId > 0) {
            paramsMap.put("topicId", topicId);
        }
        if (topicId2 > 0) {
            paramsMap.put("topicId2", topicId2);
        }
        if (providerId > 0) {
            paramsMap.put("providerId", providerId);
        }
        if (!TextUtils.isEmpty(shopPriceMin)) {
            paramsMap.put("shopPriceMin", shopPriceMin);
        }
        if (!TextUtils.isEmpty(shopPriceMax)) {
            paramsMap.put("shopPriceMax", shopPriceMax);
        }
        // A sort of 0 or less leaves the parameter out instead of sending it.
        if (sort > 0) {
            paramsMap.put("sort", sort);
        }
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("pageNumber", pageNumber);
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/sm/goods/getAppGoodsList";
    }

    @Override
    protected Class<SmListGoodsResponse> getResponseClass() {
        return SmListGoodsResponse.class;
    }

}

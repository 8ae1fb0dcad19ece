/*
 * Sends a standard goods query in which each filter is added only when it is set, and decodes the
 * reply as SmGetAppStandarGoodsResponse. The fields are package-private so that
 * StandardGoodsRequestBuilder can fill them in directly.
 */
package com.dorratro.request;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmGetAppStandarGoodsResponse;

public class StandardGoodsRequest extends ApiRequest<SmGetAppStandarGoodsResponse> {

    String keywords, shopPriceMax;
    int providerId = 0, topicId = 0, topicId2 = 0;
    private String shopPriceMin;

    @Override
    protected void fillParams(RequestParams params) {
        // A numeric id counts as set only when it is above zero, and a string only when
        // TextUtils.isEmpty is false for it. For example, topicId 0 together with keywords "" adds
        // no parameters.
        if (topicId > 0) {
            params.put("topicId", topicId);
        }
        if (topicId2 > 0) {
            params.put("topicId2", topicId2);
        }
        if (providerId > 0) {
            params.put("providerId", providerId);
        }
        if (!TextUtils.isEmpty(shopPriceMin))
            params.put("shopPriceMin", shopPriceMin);
        if (!TextUtils.isEmpty(shopPriceMax))
            params.put("shopPriceMax", shopPriceMax);
        if (!TextUtils.isEmpty(keywords))
            params.put("keywords", keywords);
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/sm/goods/getAppStandarGoods";
    }

    @Override
    protected Class<SmGetAppStandarGoodsResponse> getResponseClass() {
        return SmGetAppStandarGoodsResponse.class;
    }
}

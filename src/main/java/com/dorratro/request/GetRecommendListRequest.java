/*
 * Fetches the recommend module list and parses the reply as V3SmGetRecommendListResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.V3SmGetRecommendListResponse;

/**
 * 获取模块列表
 */
public class GetRecommendListRequest extends ApiRequest<V3SmGetRecommendListResponse> {
    /**
     * Adds nothing, so this class puts no parameters of its own on the call.
     */
    @Override
    protected void fillParams(RequestParams params) {

    }

    @Override
    protected String getUrl() {
        return "https://api.mall.example/v3/business/recommend/getRecommendList";
    }

    @Override
    protected Class<V3SmGetRecommendListResponse> getResponseClass() {
        return V3SmGetRecommendListResponse.class;
    }


}

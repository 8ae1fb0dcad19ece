/*
 * Sends a provider id to the recommend-validation endpoint and reads a BaseResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.base.BaseResponse;

/**
 * 验证推荐模块
 */
public class ValidRecommendRequest extends ApiRequest<BaseResponse> {
    private int providerId = 0;

    public ValidRecommendRequest(int providerId) {
        this.providerId = providerId;
    }

    /**
     * Unlike SupplierActiveListRequest, this sends the id even when it is 0 or negative.
     */
    @Override
    protected void fillParams(RequestParams params) {
        params.put("providerId", providerId);
    }

    @Override
    protected String getUrl() {
        return "https://api.mall.example/v3/business/recommend/validRecommend";
    }

    @Override
    protected Class<BaseResponse> getResponseClass() {
        return BaseResponse.class;
    }


}

/*
 * Deletes one recommend module: the int passed to the constructor is sent under the parameter name
 * id, and a BaseResponse comes back.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.base.BaseResponse;

/**
 * 删除模块
 */
public class DeleteRecommendRequest extends ApiRequest<BaseResponse> {
    private int recommendId;

    public DeleteRecommendRequest(int recommendId) {
        this.recommendId = recommendId;
    }

    /**
     * The name sent to the server is id, not recommendId, so renaming the field does not change
     * the request.
     */
    @Override
    protected void fillParams(RequestParams params) {
        params.put("id", recommendId);
    }

    @Override
    protected String getUrl() {
        return "https://api.mall.example/v3/business/recommend/deleteRecommend";
    }

    @Override
    protected Class<BaseResponse> getResponseClass() {
        return BaseResponse.class;
    }


}

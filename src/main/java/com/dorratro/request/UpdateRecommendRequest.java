/*
 * Updates a recommend module by sending a new code along with the old code it replaces.
 */
package com.dorratro.request;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.base.BaseResponse;

/**
 * 修改模块列表
 */
public class UpdateRecommendRequest extends ApiRequest<BaseResponse> {
    private String code;
    private String oldCode;

    public UpdateRecommendRequest(String code, String oldCode) {
        this.code = code;
        this.oldCode = oldCode;
    }

    @Override
    protected void fillParams(RequestParams params) {
        // code is optional and is dropped when null or empty. oldCode is always put, with no
        // emptiness check.
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        params.put("oldCode", oldCode);
    }

    @Override
    protected String getUrl() {
        return "https://api.mall.example/v3/business/recommend/updateRecommend";
    }

    @Override
    protected Class<BaseResponse> getResponseClass() {
        return BaseResponse.class;
    }


}

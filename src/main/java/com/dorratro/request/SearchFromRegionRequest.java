/*
 * Calls the region search endpoint with no parameters and parses the reply only as the generic
 * BaseResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.base.BaseResponse;

public class SearchFromRegionRequest extends ApiRequest<BaseResponse> {
    @Override
    protected void fillParams(RequestParams paramsMap) {

    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/sm/region/searchFromRegion";
    }

    @Override
    protected Class getResponseClass() {
        return BaseResponse.class;
    }
}

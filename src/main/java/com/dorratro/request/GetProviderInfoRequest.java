/*
 * Requests one provider's details, adding providerId and districtId only when each value is
 * positive.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmGetProviderInfoResponse;

public class GetProviderInfoRequest extends ApiRequest<SmGetProviderInfoResponse> {

    private int providerId;
    private int districtId;

    public GetProviderInfoRequest(int providerId, int districtId) {
        this.providerId = providerId;
        this.districtId = districtId;
    }

    @Override
    protected void fillParams(RequestParams paramsMap) {
        // Zero or a negative value counts as not given: GetProviderInfoRequest(8, 0) sends only
        // providerId=8, and (0, 0) sends no parameters at all.
        if(this.providerId > 0)
        {
            paramsMap.put("providerId",providerId);
        }

        if(this.districtId > 0)
        {
            paramsMap.put("districtId", districtId);
        }
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/v3/provider/getProviderInfo";
    }

    @Override
    protected Class<SmGetProviderInfoResponse> getResponseClass() {
        return SmGetProviderInfoResponse.class;
    }
}

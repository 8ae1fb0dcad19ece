/*
 * Asks for delivery information for the providers named in one providerIds string and parses
 * SmGetDeliverPriceResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmGetDeliverPriceResponse;

public class GetDeliverPriceRequest extends ApiRequest<SmGetDeliverPriceResponse>{
    /**
     * Sent exactly as given; the class does not join, split or check the ids, so the caller must
     * build the whole string.
     */
    private String providerIds;
    public GetDeliverPriceRequest(String providerIds) {
        this.providerIds = providerIds;
    }

    @Override
    protected void fillParams(RequestParams paramsMap) {
        paramsMap.put("providerIds", providerIds);
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/sm/provider/getDeliverInfo";
    }

    @Override
    protected Class<SmGetDeliverPriceResponse> getResponseClass() {
        return SmGetDeliverPriceResponse.class;
    }
}

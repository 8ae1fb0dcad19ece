/*
 * Requests a page of replenishment goods, sending pageSize and pageNumber exactly as the
 * constructor receives them.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmGetReplenishmentResponse;

public class GetReplenishmentRequest extends ApiRequest<SmGetReplenishmentResponse> {

    /**
     * No defaults apply: both values come only from the constructor, whose parameter order is
     * (pageNumber, pageSize), the reverse of the field order here.
     */
    private int pageSize;
    private int pageNumber;

    @Override
    protected void fillParams(RequestParams paramsMap) {
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("pageNumber", pageNumber);
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/v3/goods/getReplenishment";
    }

    @Override
    protected Class<SmGetReplenishmentResponse> getResponseClass() {
        return SmGetReplenishmentResponse.class;
    }

    public GetReplenishmentRequest(int pageNumber, int pageSize){
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
    }

}

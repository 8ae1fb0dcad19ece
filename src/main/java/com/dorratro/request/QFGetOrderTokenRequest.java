/*
 * Requests an order token for an order number, which is sent in the out_sn form field, and parses
 * SmQFGetOrderTokenResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmQFGetOrderTokenResponse;

public class QFGetOrderTokenRequest extends ApiRequest<SmQFGetOrderTokenResponse> {

    private String outSn = "";//订单号

    /**
     * With no argument, out_sn is sent as an empty string.
     */
    public QFGetOrderTokenRequest() {
    }

    public QFGetOrderTokenRequest(String outSn) {
        this.outSn = outSn;
    }

    @Override
    protected void fillParams(RequestParams paramsMap) {
        // This key is snake case, unlike the camelCase keys of the other requests, and must match
        // the server field exactly.
        paramsMap.put("out_sn", outSn);
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/sm/cyrabex/back/order_token";
    }

    @Override
    protected Class<SmQFGetOrderTokenResponse> getResponseClass() {
        return SmQFGetOrderTokenResponse.class;
    }
}

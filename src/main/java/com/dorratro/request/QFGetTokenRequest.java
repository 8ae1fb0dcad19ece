/*
 * Requests a token for a user value that is sent as out_user, and parses SmQFGetTokenResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmQFGetTokenResponse;

public class QFGetTokenRequest extends ApiRequest<SmQFGetTokenResponse>{

    private String outUser = "";

    /**
     * With no argument, out_user is sent as an empty string; the other constructor passes its
     * value through unchanged, null included.
     */
    public QFGetTokenRequest() {
    }
    public QFGetTokenRequest(String outUser) {
        this.outUser = outUser;
    }

    @Override
    protected void fillParams(RequestParams paramsMap) {
        paramsMap.put("out_user", outUser);

    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/sm/cyrabex/back/token";
    }

    @Override
    protected Class<SmQFGetTokenResponse> getResponseClass() {
        return SmQFGetTokenResponse.class;
    }
}

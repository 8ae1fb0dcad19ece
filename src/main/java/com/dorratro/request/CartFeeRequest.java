/*
 * Posts a cart fee query through the shared ApiRequest pipeline and decodes the reply as
 * SmCarShopTotalBackResponse. Its only input is an optional provider id.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmCarShopTotalBackResponse;

public class CartFeeRequest extends ApiRequest<SmCarShopTotalBackResponse> {

    /**
     * Starts at -1, but the only constructor always overwrites it.
     */
    private int providerId = -1;

    public CartFeeRequest(int providerId) {
        this.providerId = providerId;
    }

    @Override
    protected void fillParams(RequestParams params) {
        // Ids of zero or below are left out, so passing 0 or -1 sends no providerId parameter at
        // all.
        if (providerId > 0) {
            params.put("providerId", providerId);
        }
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/sm/cart/cartfee";
    }

    @Override
    protected Class<SmCarShopTotalBackResponse> getResponseClass() {
        return SmCarShopTotalBackResponse.class;
    }
}

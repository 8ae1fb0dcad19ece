/*
 * Requests one page of cart data by sending pageNumber and pageSize as form parameters, and parses
 * the reply as SmGetShoppingProviderInfoResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmGetShoppingProviderInfoResponse;

public class GetCartListRequest extends ApiRequest<SmGetShoppingProviderInfoResponse> {

    /**
     * The no-argument constructor leaves this at 0, so paging here starts at 0 unless another
     * number is passed, unlike the favorites requests, which default to 1.
     */
    private int pageNumber =0; //获取的页数
    private int pageSize = 10;

    public GetCartListRequest() {
    }

    public GetCartListRequest(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    protected void fillParams(RequestParams paramsMap) {
        paramsMap.put("pageNumber",pageNumber);
        paramsMap.put("pageSize",pageSize);
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/v3/cart/getCartList";
    }

    @Override
    protected Class<SmGetShoppingProviderInfoResponse> getResponseClass() {
        return SmGetShoppingProviderInfoResponse.class;
    }
}

/*
 * Fetches one page of favorited goods by sending pageSize and the caller's pageNumber.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmGetCollectGoodsResponse;

public class GetCollectGoodsRequest extends ApiRequest<SmGetCollectGoodsResponse> {
    /**
     * pageSize is fixed at 10 with no setter, and the pageNumber default of 1 is always replaced,
     * because the only constructor takes a page number.
     */
    private int pageSize = 10, pageNumber = 1;

    public GetCollectGoodsRequest(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    protected void fillParams(RequestParams paramsMap) {
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("pageNumber", pageNumber);
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/sm/favorite/getFavoriteGoods";
    }

    @Override
    protected Class<SmGetCollectGoodsResponse> getResponseClass() {
        return SmGetCollectGoodsResponse.class;
    }

}

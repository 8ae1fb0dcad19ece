/*
 * Requests the goods of one order by orderId and parses the reply as AllOrderListResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.AllOrderListResponse;

public class OrderGoodsListRequest extends ApiRequest<AllOrderListResponse>{
    private int orderId;
    public OrderGoodsListRequest (int orderId) {
        this.orderId = orderId;
    }

    @Override
    protected void fillParams(RequestParams paramsMap) {
        paramsMap.put("orderId", orderId);
        // pageSize is fixed at 1000 and no pageNumber is sent, so a single call asks for up to
        // 1000 goods of the order in one page.
        paramsMap.put("pageSize", 1000);
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/ordergoods/find";
    }

    @Override
    protected Class getResponseClass() {
        return AllOrderListResponse.class;
    }
}

/*
 * Registers a reminder for one goods id and reads the reply as GoodsRemindResponse, writing two
 * debug lines through LogUtil along the way.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.GoodsRemindResponse;
import com.dorratro.tools.LogUtil;

public class AddGoodsRemindRequest extends ApiRequest<GoodsRemindResponse> {

    private int goodsId = 0;

    /**
     * Logs the id before storing it, so each construction leaves a log entry even if the request
     * is never sent.
     */
    public AddGoodsRemindRequest(int goodsId) {
        LogUtil.log("goodsIdNumber", "" + goodsId);
        this.goodsId = goodsId;
    }

    @Override
    protected void fillParams(RequestParams params) {
        params.put("goodsId", goodsId);
    }

    /**
     * Logs the endpoint every time the URL is asked for, not just once.
     */
    @Override
    protected String getUrl() {
        LogUtil.log("url---------", "https://api.mall.example/sm/goods/addGoodsRemind");
        return "https://api.mall.example/sm/goods/addGoodsRemind";
    }

    @Override
    protected Class<GoodsRemindResponse> getResponseClass() {
        return GoodsRemindResponse.class;
    }

}

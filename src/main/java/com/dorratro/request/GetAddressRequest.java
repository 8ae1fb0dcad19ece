/*
 * Requests the address list for one user id and parses it as GetAddressResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.GetAddressResponse;

// 获取收货地址列表接口
public class GetAddressRequest extends ApiRequest<GetAddressResponse> {

    private int userId = 0;

    public GetAddressRequest(int userId) {
        this.userId = userId;
    }

    /**
     * userId is the only parameter this class adds, and it is sent exactly as passed, so 0 goes
     * out as 0.
     */
    @Override
    protected void fillParams(RequestParams params) {
        params.put("userId", userId);
    }

    @Override
    protected String getUrl() {
        return "https://api.mall.example/v3/user/getAddress";
    }

    @Override
    protected Class<GetAddressResponse> getResponseClass() {
        return GetAddressResponse.class;
    }

}

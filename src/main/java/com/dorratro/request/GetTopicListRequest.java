/*
 * Requests a page of topics for one provider, always sending providerId, pageNumber and a fixed
 * pageSize of 10.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmGetTopicListResponse;

public class GetTopicListRequest extends ApiRequest<SmGetTopicListResponse> {
    private int providerId = 0;
    /**
     * The default of 0 is always replaced, because the only constructor sets this field.
     */
    private int pageNumber = 0;
    private int pageSize = 10;

    public GetTopicListRequest( int providerId,int pageNumber) {
        this.providerId = providerId;
        this.pageNumber = pageNumber;
    }

    @Override
    protected void fillParams(RequestParams paramsMap) {
        // Unlike the filters in GetProviderInfoRequest, providerId is sent even when it is 0 or
        // negative.
        paramsMap.put("providerId", providerId);
        paramsMap.put("pageNumber",pageNumber);
        paramsMap.put("pageSize", pageSize);
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/sm/topic/getTopicList";
    }

    @Override
    protected Class<SmGetTopicListResponse> getResponseClass() {
        return SmGetTopicListResponse.class;
    }
}

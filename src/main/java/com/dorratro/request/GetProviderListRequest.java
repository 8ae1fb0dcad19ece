/*
 * Lists providers page by page with a fixed pageSize of 10, choosing the endpoint by the company
 * name. A null name selects the recommended-provider list. Any other value, including an empty
 * string, selects the name-filtered list.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmGetProviderListResponse;

public class GetProviderListRequest extends ApiRequest<SmGetProviderListResponse> {
    private String companyName;
    private int pageNumber=1;
    private int pageSize=10;

    public GetProviderListRequest( String companyName,  int pageNumber) {
        this.companyName = companyName;
        this.pageNumber = pageNumber;		 
    }

    @Override
    protected void fillParams(RequestParams paramsMap) {
        // This null check matches the one in getUrl, so the recommended endpoint never receives
        // companyName, while an empty name is still sent to the filtered one.
        if (companyName != null)
            paramsMap.put("companyName",companyName);
        paramsMap.put("pageNumber",pageNumber);
        paramsMap.put("pageSize",pageSize);
    }

    @Override
    protected String getUrl() {
        return companyName == null?
                "https://api.shop.example/sm/provider/getRecommendProviderList" :
                "https://api.shop.example/sm/provider/getProviderList";
    }

    @Override
    protected Class<SmGetProviderListResponse> getResponseClass() {
        return SmGetProviderListResponse.class;
    }
}

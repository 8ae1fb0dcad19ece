/*
 * Searches points of interest by region and keyword, one page at a time. It uses the same endpoint
 * as SearchFromRegionRequest but sends parameters and parses a typed SearchPoiResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SearchPoiResponse;

/**
 * 根据区域和关键字查询poi
 *
 */
public class SearchPoiRequest extends ApiRequest<SearchPoiResponse> {

    private String region = "",query = "";
    /**
     * The page size is fixed at 15, larger than the 10 used by the other list requests here.
     */
    private int pageSize = 15;
    private int pageNumber = 1;

    @Override
    protected void fillParams(RequestParams paramsMap) {

        // Uses add with string values instead of put, so the numbers are converted first; page 3
        // goes out as pageNumber "3" and pageSize "15".
        paramsMap.add("region", region);
        paramsMap.add("query",query);
        paramsMap.add("pageSize", String.valueOf(pageSize));
        paramsMap.add("pageNumber", String.valueOf(pageNumber));
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/sm/region/searchFromRegion";
    }
    
    @Override
    protected Class getResponseClass() {
        return SearchPoiResponse.class;
    }


    /**
     *
     * @param region  区域
     * @param query 关键字
     * @param pageNumber 页码
     */
    public SearchPoiRequest(int pageNumber , String region, String query) {
        this.pageNumber = pageNumber;
        this.region = region;
        this.query = query;
    }


}

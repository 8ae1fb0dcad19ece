/*
 * Fetches one page of favorite shops by sending pageSize and pageNumber, and parses
 * SmV3GetFavouriteRespone.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmV3GetFavouriteRespone;

public class GetFavouriteShopRequest extends ApiRequest<SmV3GetFavouriteRespone>
{

    /**
     * pageSize stays at 10 while the constructor overwrites pageNumber, so new
     * GetFavouriteShopRequest(2) sends pageSize=10 and pageNumber=2.
     */
    private int pageSize = 10, pageNumber = 1;

    public GetFavouriteShopRequest( int pageNumber) {
        this.pageNumber = pageNumber;
    }

    @Override
    protected void fillParams(RequestParams paramsMap) {
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("pageNumber", pageNumber);
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/v3/favorite/getFavoriteShop";
    }

    @Override
    protected Class<SmV3GetFavouriteRespone> getResponseClass() {
        return SmV3GetFavouriteRespone.class;
    }

    }

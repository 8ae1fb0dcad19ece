/*
 * Queries supplier goods using a scene, page settings and optional filters. fillParams always
 * sends scene, pageSize and pageNumber, and adds each other filter only when it is set. Numbers
 * count as set when above zero, and providerIds when it is non-empty. scene and the page fields
 * are package-private so that GetSuppliersRequestBuilder can assign them. The private filters keep
 * their zero or null defaults, because this class offers no way to change them.
 */
package com.dorratro.request;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmGetSuppliersResponse;

public class GetSuppliersRequest extends ApiRequest<SmGetSuppliersResponse> {

    int scene;// 查询场景
    int pageSize; // 页面size
    int pageNumber;// 页码
    private int sort; // 排序
    private float shopPriceMin; // 最低价格
    private float shopPriceMax; // 最高价格
    private int catId;
    private int district;// 地区id
    private int providerId;
    private String providerIds;

    @Override
    protected void fillParams(RequestParams paramsMap) {
        paramsMap.put("scene", scene);
        if(catId > 0){
            paramsMap.put("catId", catId);
        }
        if(district > 0){
            paramsMap.put("district", district);
        }
        if(providerId > 0){
            paramsMap.put("providerId", providerId);
        }
        if(sort > 0){
            paramsMap.put("sort", sort);
        }
        if (providerId > 0) {
            paramsMap.put("providerId", providerId);
        }
        // A price of 0 or below means no bound, so a minimum of exactly 0 is never sent.
        if (shopPriceMin > 0) {
            paramsMap.put("shopPriceMin", shopPriceMin);
        }
        if (shopPriceMax > 0) {
            paramsMap.put("shopPriceMax", shopPriceMax);
        }
        // TextUtils.isEmpty treats both null and "" as absent.
        if (!TextUtils.isEmpty(providerIds)) {
            paramsMap.put("providerIds", providerIds);
        }
        paramsMap.put("pageSize", pageSize);
        paramsMap.put("pageNumber", pageNumber);
    }

    @Override
    protected String getUrl() {
        return "https://api.shop.example/v3/goods/getSuppliers";
    }

    @Override
    protected Class<SmGetSuppliersResponse> getResponseClass() {
        return SmGetSuppliersResponse.class;
    }

   
}

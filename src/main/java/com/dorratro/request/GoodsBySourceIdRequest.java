/*
 * Requests one page of goods for a source id. All three constructor values go out unfiltered, and
 * the reply is parsed as SmNearbyShopResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmNearbyShopResponse;

public class GoodsBySourceIdRequest extends ApiRequest<SmNearbyShopResponse> {
	private int sourceId;
    private int pageSize;
    private int pageNumber;
    /**
     * The argument order is sourceId, pageSize, pageNumber, with size before number;
     * ActivityGoodsListRequest takes pageNumber first.
     */
    public GoodsBySourceIdRequest(int sourceId,int pageSize,int pageNumber){
        this.sourceId = sourceId;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    @Override
    protected void fillParams(RequestParams params) {
        params.put("sourceId", sourceId);
        params.put("pageSize", pageSize);
        params.put("pageNumber", pageNumber);
    }

    @Override
    protected String getUrl() {
        return "https://api.mall.example/sm/goods/getAppGoodsListBySourceId";
    }

    @Override
    protected Class<SmNearbyShopResponse> getResponseClass() {
        return SmNearbyShopResponse.class;
    }
}

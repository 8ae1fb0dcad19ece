/*
 * Requests one page of the hot brand list, sending the page size and page number exactly as given.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.HotBrandListResponse;

// 品牌列表
public class HotBrandListRequest extends ApiRequest<HotBrandListResponse> {

	private int pageSize;
    private int pageNumber;
	
    /**
     * The first argument is the page size and the second is the page number, so
     * HotBrandListRequest(10, 1) asks for page 1 with 10 brands.
     */
    public HotBrandListRequest(int size,int number) {
        this.pageSize = size;
        this.pageNumber = number;
    }
    
	@Override
	protected void fillParams(RequestParams params) {
		params.put("pageSize", pageSize);
		params.put("pageNumber", pageNumber);
	}


	@Override
	protected String getUrl() {
		return "https://api.mall.example/sm/topic/getHotBrandList";
	}

	@Override
	protected Class<HotBrandListResponse> getResponseClass() {
		return HotBrandListResponse.class;
	}

}

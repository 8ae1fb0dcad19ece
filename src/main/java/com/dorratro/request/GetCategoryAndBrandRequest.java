/*
 * Fetches topic types and brands for a topic and a provider. topicType and providerId are always
 * sent, and topicId can be left out.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.GetCategoryAndBrandResponse;

public class GetCategoryAndBrandRequest extends ApiRequest<GetCategoryAndBrandResponse>{

	private int topicId;
	private String topicType;
	private int providerId;
	
	public GetCategoryAndBrandRequest(int topicId,String topicType,int providerId) {
		this.topicId = topicId;
		this.topicType = topicType;
		this.providerId = providerId;
	}
	
	@Override
	protected void fillParams(RequestParams params) {
		// -1 means no topic: a topicId of -1 drops the parameter, and any other value, including
		// 0, is sent.
		if(topicId != -1)
			params.put("topicId", topicId);
		
		params.put("topicType", topicType);
		params.put("providerId", providerId);
			
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/sm/topic/getTopicTypeAndBrand";
	}

	@Override
	protected Class<GetCategoryAndBrandResponse> getResponseClass() {
		return GetCategoryAndBrandResponse.class;
	}

}

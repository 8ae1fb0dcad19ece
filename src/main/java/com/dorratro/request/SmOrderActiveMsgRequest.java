/*
 * Sends a list of cart ids and a pay way to get the order's activity discount info. buildStrCarts
 * turns the ids into the strCarts string, and payWay is sent as text, defaulting to 1.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmActOrderSubmitResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单结算时计算优惠
 *
 */
public class SmOrderActiveMsgRequest extends ApiRequest<SmActOrderSubmitResponse> {

	private List<String> cartIds = new ArrayList<>();
	private int payWay = 1;
	
	public SmOrderActiveMsgRequest(){}
	
	/**
	 * Keeps the caller's list itself. It must not be null, because buildStrCarts calls size() on
	 * it.
	 */
	public SmOrderActiveMsgRequest(int way,List<String> cartId){
		payWay = way;
		cartIds = cartId;
	}

	@Override
	protected void fillParams(RequestParams params) {
		params.put("strCarts", buildStrCarts());
		params.put("payWay",String.valueOf(payWay));
	}
	
	/**
	 * Wraps each id as {cartId:id} with commas between, keys unquoted and ids inserted as they
	 * are. Ids 12 and 15 give [{cartId:12},{cartId:15}], and an empty list gives [].
	 */
	private String buildStrCarts(){
		String temp = "[";
		for(int i=0;i<cartIds.size();i++){
			if(i==0){
				temp = temp +"{cartId:"+cartIds.get(i)+"}";
			}else{
				temp = temp +",{cartId:"+cartIds.get(i)+"}";
			}
		}
		return temp+"]";
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/v3/cart/getSMOrderActiveMsg";
	}

	@Override
	protected Class<SmActOrderSubmitResponse> getResponseClass() {
		return SmActOrderSubmitResponse.class;
	}

}

/*
 * Sends the chosen cart ids and a pay way to fetch order activity details, encoding the ids as
 * bracketed list text in strCarts.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmOrderSubmitGoodsResponse;

import java.util.ArrayList;
import java.util.List;

public class GetOrderActiveMsgRequest extends ApiRequest<SmOrderSubmitGoodsResponse> {

	private int payWay = 1;
	private List<String> cartIds = new ArrayList<>();

	@Override
	protected void fillParams(RequestParams paramsMap) {
		paramsMap.put("strCarts", buildCartIds());
		// payWay is sent as its decimal string, which is 1 unless the two-argument constructor
		// sets it.
		paramsMap.put("payWay", String.valueOf(payWay));
	}

	/**
	 * Builds one {cartId:x} entry per id, with a comma before every entry after the first. Ids [5,
	 * 7] give [{cartId:5},{cartId:7}], and an empty list gives []. Ids are inserted unquoted,
	 * exactly as given.
	 */
	private String buildCartIds() {
		String value = "[";
		for (int i = 0; i < cartIds.size(); i++) {
			if (i == 0) {
				value += ("{cartId:" + cartIds.get(i) + "}");
			} else {
				value += (",{cartId:" + cartIds.get(i) + "}");
			}
		}
		value += "]";
		return value;
	}

	@Override
	protected String getUrl() {
		return "https://api.shop.example/v3/cart/getSMOrderActiveMsg";
	}

	@Override
	protected Class<SmOrderSubmitGoodsResponse> getResponseClass() {
		return SmOrderSubmitGoodsResponse.class;
	}

	public GetOrderActiveMsgRequest() {
	}

	/**
	 * The list is kept by reference and must not be null, because buildCartIds calls size() on it.
	 */
	public GetOrderActiveMsgRequest(int payWay, List<String> cartIds) {
		this.payWay = payWay;
		this.cartIds = cartIds;
	}
}

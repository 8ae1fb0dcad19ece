/*
 * Sends an orderId and providerId pair, both strings, to the notify-deliver endpoint and parses
 * SmNotifyDeliverResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmNotifyDeliverResponse;

public class NotifyDeliverRequest extends ApiRequest<SmNotifyDeliverResponse> {

	/**
	 * The empty-string defaults are always overwritten by the only constructor, so whatever the
	 * caller passes, null included, reaches put unchanged.
	 */
	private String orderId = "";
	private String providerId = "";

	@Override
	protected void fillParams(RequestParams paramsMap) {
		paramsMap.put("orderId", orderId);
		paramsMap.put("providerId", providerId);
	}

	@Override
	protected String getUrl() {
		return "https://api.shop.example/sm/order/notifydeliver";
	}

	/**
	 * The return type is a raw Class, but the value is still SmNotifyDeliverResponse.class.
	 */
	@Override
	protected Class getResponseClass() {
		return SmNotifyDeliverResponse.class;

	}

	public NotifyDeliverRequest(String orderId, String providerId) {
		this.orderId = orderId;
		this.providerId = providerId;
	}
}

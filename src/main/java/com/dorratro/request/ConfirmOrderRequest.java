/*
 * Submits the chosen cart lines for checkout. setSaleGoods stores the list, and fillParams turns
 * it into a JSON array of cart ids sent as strCarts; the reply is parsed as
 * SmConfirmOrderResponse.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.SmConfirmOrderResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//结算订单的请求参数类
public class ConfirmOrderRequest extends ApiRequest<SmConfirmOrderResponse> {

	/**
	 * Starts empty, so a request sent without calling setSaleGoods posts strCarts as [].
	 */
	private List<SaleGoodsModel> saleGoods = new ArrayList<SaleGoodsModel>();
	
	@Override
	protected void fillParams(RequestParams params) {
		params.put("strCarts", buildCartsJson(saleGoods));

	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/sm/cart/confirmOrder";
	}

	@Override
	protected Class<SmConfirmOrderResponse> getResponseClass() {
		return SmConfirmOrderResponse.class;
	}

	/**
	 * Keeps the caller's list by reference, so later edits to that list show up in the next
	 * fillParams. The list must not be null, because buildCartsJson calls size() on it outside the
	 * try.
	 */
	public void setSaleGoods(List<SaleGoodsModel> products) {
		this.saleGoods = products;
	}

	//strCarts=[{"cartId":1110},{"cartId":1112}]
	private String buildCartsJson(List<SaleGoodsModel> list) {
		JSONArray array = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			try {
				JSONObject object = new JSONObject();
				object.put("cartId", list.get(i).getCartId());
				array.put(object);
	
			} catch (Exception e) {
			}
		}
		return array.toString();
	}
}

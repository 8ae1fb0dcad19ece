/*
 * Turns a cart list response into CartModel entries for SearchResultActivity and rebuilds its cart
 * grid. Both failure overloads leave the activity unchanged.
 */
package com.dorratro.wanwumarket.ui.activity;

import com.dorratro.infomodel.CartModel;
import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.model.SMCartModel;
import com.dorratro.request.response.SmCartListResponse;

import java.util.ArrayList;
import java.util.List;

class CartListCallback implements ResultCallback<SmCartListResponse> {
	final SearchResultActivity activity;

	CartListCallback(final SearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable throwable) {

	}

	/**
	 * Only this two-argument failure form delegates, to handleCartFailure, and that method is
	 * empty as well.
	 */
	@Override
	public void onFailure(Throwable throwable, SmCartListResponse smCartListResponse) {
		handleCartFailure(throwable, smCartListResponse);
	}

	@Override
	public void onSuccess(SmCartListResponse res) {
		updateCartList(res);
	}

	/**
	 * Each SMCartModel becomes a CartModel with its name, its id and false. The whole list
	 * replaces activity.cartModels before buildCartGrid runs, so the grid reads the new list. An
	 * empty response list gives an empty grid.
	 */
	public void updateCartList(SmCartListResponse res) {

		List<CartModel> cartModels = new ArrayList<CartModel>();
		for (SMCartModel cartModel : res.list) {
			CartModel model = new CartModel(cartModel.getName(),
					cartModel.getId(), false);
			cartModels.add(model);
		}
		activity.cartModels = cartModels;
		activity.buildCartGrid();
	}

	public void handleCartFailure(Throwable throwable, SmCartListResponse smCartListResponse) {
	}
}

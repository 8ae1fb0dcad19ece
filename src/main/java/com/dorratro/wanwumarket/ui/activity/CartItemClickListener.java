/*
 * A tap on a CartItemView stores its cart ID in the activity's unusedIndex and highlights that
 * item. The filter submit later copies unusedIndex into selectedCartId.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.view.View;

import com.dorratro.view.defineview.CartItemView;

class CartItemClickListener implements View.OnClickListener {
	final SearchResultActivity activity;

	CartItemClickListener(final SearchResultActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CartItemView cartItemView = (CartItemView) view;
		activity.unusedIndex = cartItemView.getCartID();
		activity.highlightCartItem(activity.unusedIndex);
	}
}

/*
 * Shopping-cart bar that inflates shopping_cart_view into itself, binds its child views and shows
 * a total price with an item count. The background and count badge start hidden, and
 * setShopCartInfo shows them only when the count is at least 1. Taps on the cart button go to a
 * ShopTabItemClickListener that holds this view.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;

public class ShopTabItemView extends FrameLayout {

	// 背景Layout
	private LinearLayout backgroundView;
	// 购物车按钮
	private FrameLayout cartButton;
	// 总价格
	private TextView priceText;
	// 结算按钮
	private TextView checkText;
	// 商品数量
	private TextView countText;

	Context context;

	private FrameLayout rootView;

	/**
	 * Created during field initialization, before the constructor body runs, and attached to the
	 * cart button in setupViews.
	 */
	private View.OnClickListener cartClickListener = new ShopTabItemClickListener(
			this);

	public ShopTabItemView(Context context) {
		super(context);

		this.context = context;
		// With this as the root, the layout is attached and this view itself is returned, so
		// rootView is the same object.
		rootView = (FrameLayout) inflate(context, R.layout.shopping_cart_view,
				this);
		setupViews();
	}

	public ShopTabItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		rootView = (FrameLayout) inflate(context, R.layout.shopping_cart_view,
				this);
		setupViews();
	}

	private void setupViews() {
		bindViews();
		backgroundView.setVisibility(View.GONE);
		countText.setVisibility(View.GONE);
		cartButton.setOnClickListener(cartClickListener);
	}

	private void bindViews() {

		backgroundView = (LinearLayout) rootView
				.findViewById(R.id.background_view);
		cartButton = (FrameLayout) rootView.findViewById(R.id.btn_shopping_cart);
		priceText = (TextView) rootView.findViewById(R.id.tv_price);
		checkText = (TextView) rootView.findViewById(R.id.btn_check);
		countText = (TextView) rootView.findViewById(R.id.tv_count);
	}

	public void setShopCartInfo(int id, String amount) {
		String price = amount;
		// The id argument is used as the item count: 3 shows a badge of 3 and appends (3) to the
		// check label, while 0 or less hides the badge and background.
		int count = id;

		if (1 > count) {
			backgroundView.setVisibility(View.GONE);
			countText.setVisibility(View.GONE);
			checkText.setText("结算");
		} else {
			backgroundView.setVisibility(View.VISIBLE);
			countText.setVisibility(View.VISIBLE);
			countText.setText(String.valueOf(count));
			checkText.setText("结算" + "(" + count + ")");
		}
		// The price text is set in both cases.
		priceText.setText(price);

	}
}

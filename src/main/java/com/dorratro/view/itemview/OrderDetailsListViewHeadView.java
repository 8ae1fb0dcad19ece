/*
 * Header for an order-details list: it inflates order_details_list_headview into itself and
 * exposes the status, amount, order ID, time, consignee, mobile and address text views as public
 * fields, which the owner sets after construction.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;

public class OrderDetailsListViewHeadView extends LinearLayout {
	public LinearLayout rootLayout;
	/**
	 * Public and assigned only in findView, so they are null until the constructor returns;
	 * callers set their text directly.
	 */
	public TextView order_detail_TextView_head_status,
			order_detail_TextView_head_orderAmount,
			order_detail_TextView_head_orderId,
			order_detail_TextView_head_orderTime,
			order_detail_TextView_customer_consignee,
			order_detail_TextView_customer_mobile,
			order_detail_TextView_customer_address;

	public OrderDetailsListViewHeadView(Context context) {
		super(context);

		rootLayout = (LinearLayout) LinearLayout.inflate(context,
				R.layout.order_details_list_headview, this);
		// Must follow the inflate, since findView searches rootLayout, which holds the inflated
		// children.
		findView();
	}

	private void findView() {
		// Each lookup casts to TextView, so an ID bound to another view type in the layout throws
		// ClassCastException here.
		this.order_detail_TextView_head_status = (TextView) this.rootLayout
				.findViewById(R.id.order_detail_TextView_head_status);
		this.order_detail_TextView_head_orderAmount = (TextView) this.rootLayout
				.findViewById(R.id.order_detail_TextView_head_orderAmount);
		this.order_detail_TextView_head_orderId = (TextView) this.rootLayout
				.findViewById(R.id.order_detail_TextView_head_orderId);
		this.order_detail_TextView_head_orderTime = (TextView) this.rootLayout
				.findViewById(R.id.order_detail_TextView_head_orderTime);
		this.order_detail_TextView_customer_consignee = (TextView) this.rootLayout
				.findViewById(R.id.order_detail_TextView_customer_consignee);
		this.order_detail_TextView_customer_mobile = (TextView) this.rootLayout
				.findViewById(R.id.order_detail_TextView_customer_mobile);
		this.order_detail_TextView_customer_address = (TextView) this.rootLayout
				.findViewById(R.id.order_detail_TextView_customer_address);

	}
}

/*
 * Inflates the order submit list header and exposes its address views and payment choice views as
 * public fields. The owning screen fills the address block and wires the pay online and pay after
 * options itself, because this view adds no listeners or logic of its own.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;

public class OrderSubmitListHeadView extends LinearLayout {
	/**
	 * Both the add-address layout and the shown-address layout are exposed. This class never sets
	 * their visibility, so the owner chooses which one appears.
	 */
	public LinearLayout add_new_goods_address_layout, show_user_address_layout;
	public TextView address_user_name, address_user_number, address_user_count;

	public LinearLayout order_submit_head_pay_online,
			order_submit_head_pay_after;
	public CheckBox pay_ment_checkbox_pay_online, pay_ment_checkbox_pay_after;
	public TextView order_submit_tip_select_pay_way;

	public LinearLayout rootLayout;

	public OrderSubmitListHeadView(Context context) {
		super(context);
		// Inflating with this as root returns this view, so rootLayout and the header are the same
		// object, and findView must run after it.
		rootLayout = (LinearLayout) LinearLayout.inflate(context,
				R.layout.order_submit_list_headview, this);
		findView();
	}

	private void findView() {
		add_new_goods_address_layout = (LinearLayout) rootLayout
				.findViewById(R.id.add_new_goods_address_layout);
		show_user_address_layout = (LinearLayout) rootLayout
				.findViewById(R.id.show_user_address_layout);
		address_user_name = (TextView) rootLayout
				.findViewById(R.id.address_user_name);
		address_user_number = (TextView) rootLayout
				.findViewById(R.id.address_user_number);
		address_user_count = (TextView) rootLayout
				.findViewById(R.id.address_user_count);
		order_submit_head_pay_online = (LinearLayout) rootLayout
				.findViewById(R.id.order_submit_head_pay_online);
		order_submit_head_pay_after = (LinearLayout) rootLayout
				.findViewById(R.id.order_submit_head_pay_after);
		pay_ment_checkbox_pay_online = (CheckBox) rootLayout
				.findViewById(R.id.pay_ment_checkbox_pay_online);
		pay_ment_checkbox_pay_after = (CheckBox) rootLayout
				.findViewById(R.id.pay_ment_checkbox_pay_after);
		order_submit_tip_select_pay_way = (TextView) rootLayout
				.findViewById(R.id.order_submit_tip_select_pay_way);
	}

}

/*
 * Header for the leave-message details screen: it inflates leave_message_details_head into itself
 * and exposes its image, shop name, order ID, submit and content views as public fields for the
 * owning screen to fill and wire.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;

public class LeaveMessageDetailsHeadView extends LinearLayout {

	private Context mContext;
	/**
	 * Public and set once in findView; the owner reads and writes these directly, so they are null
	 * before the constructor finishes.
	 */
	public ImageView leave_message_provider_img;
	public TextView leave_message_good_shop_name, leave_message_order_id;
	public TextView leave_message_submit;
	public EditText leave_message_details_content;
	public LinearLayout rootLayout;

	public LeaveMessageDetailsHeadView(Context context) {
		super(context);
		rootLayout = (LinearLayout) LinearLayout.inflate(context,
				R.layout.leave_message_details_head, this);
		this.findView();
	}

	private void findView() {
		leave_message_provider_img = (ImageView) rootLayout
				.findViewById(R.id.leave_message_provider_img);
		leave_message_good_shop_name = (TextView) rootLayout
				.findViewById(R.id.leave_message_good_shop_name);
		leave_message_order_id = (TextView) rootLayout
				.findViewById(R.id.leave_message_order_id);
		leave_message_submit = (TextView) rootLayout
				.findViewById(R.id.leave_message_submit);
		// Looked up on this view rather than rootLayout; both give the same result because inflate
		// returned this view as the root.
		leave_message_details_content = (EditText) findViewById(R.id.leave_message_details_content);

	}

}

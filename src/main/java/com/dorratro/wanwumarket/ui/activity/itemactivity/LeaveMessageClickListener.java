/*
 * Click dispatcher for the leave-message screen: only the back image id is handled, finishing the
 * activity, while clicks from any other view fall to the empty default.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;

import com.dorratro.wanwumarket.R;

class LeaveMessageClickListener implements View.OnClickListener {
	final LeaveMessageDetailsActivity activity;
	LeaveMessageClickListener(LeaveMessageDetailsActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leave_message_back_img:
			activity.finish();
			break;

		default:
			break;
		}
	}
}

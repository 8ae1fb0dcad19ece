/*
 * Both back buttons finish the activity. The cart button opens a new UserWebActivity on the
 * shopping cart page for the logged-in user, or opens LoginDetilActivity when no user is logged
 * in.
 */
package com.dorratro.wanwumarket.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorratro.api.LoginCtrl;
import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LoginDetilActivity;

class UserWebClickListener implements View.OnClickListener {
	final UserWebActivity activity;

	UserWebClickListener(final UserWebActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.user_web_back:
				activity.finish();
				break;
			case R.id.goods_infos_back:
				activity.finish();
				break;
			case R.id.goods_car:
				if (LoginCtrl.currentUser != null) {
					// The URL is plain concatenation, for example defaultUrl + shoppingCardPath +
					// "userId=42". shoppingCardPath therefore has to end where a query parameter
					// can follow. The URL travels in an IntentContectModel of type 2, stored under
					// the "Intent_contect_tag" extra.
					String url = activity.defaultUrl + activity.shoppingCardPath + "userId="
							+ LoginCtrl.currentUser.getUserID();
					IntentContectModel model = new IntentContectModel();
					model.setType(2);
					model.setSendMessage(url);
					Intent intent = new Intent(activity, UserWebActivity.class);

					Bundle bundle = new Bundle();
					bundle.putSerializable(
							"Intent_contect_tag",
							model);

					intent.putExtras(bundle);
					activity.startActivity(intent);
				} else {
					Intent intent = new Intent(activity, LoginDetilActivity.class);
					activity.startActivity(intent);
				}

				break;
		}
	}
}

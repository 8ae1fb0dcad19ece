/*
 * Handles clicks on the about screen. The back control finishes the activity, and the profile row
 * opens UserWebActivity with a serialized IntentContectModel that carries a fixed URL and type 4.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.UserWebActivity;

class AboutClickListener implements View.OnClickListener {

	final AboutActivity activity;

	AboutClickListener ( AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.about_back:
		{
			activity.finish();
		}
			break;
		case R.id.about_sina_weibo_layout:
		{
			// The model travels under the key "Intent_contect_tag", so UserWebActivity has to read
			// that same key to get the URL.
			IntentContectModel intentContectModel=new IntentContectModel();
			intentContectModel.setType(4);
			intentContectModel.setSendMessage("http://weibo.com/u/0000000000");
			Intent intent=new Intent(activity,UserWebActivity.class);
			Bundle b=new Bundle();
			b.putSerializable("Intent_contect_tag",intentContectModel);
			intent.putExtras(b);
			activity.startActivity(intent);
		}
			break;
		}
	}
}

/*
 * Routes a tap on a hot-brand list row to UriRouter, passing that brand's topic name and skip URL
 * taken from the activity's brandList.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.view.View;
import android.widget.AdapterView;

import com.dorratro.request.model.SmHotBrandModel;
import com.dorratro.wanwumarket.UriRouter;

class HotBrandItemClickListener implements AdapterView.OnItemClickListener{
	final HotBrandActivity activity;
	HotBrandItemClickListener(HotBrandActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//点击跳转
		if(activity.brandList != null && position < activity.brandList.size()){
			// The guard above drops taps when brandList is null or the position is not below its
			// size, so get(position) cannot go out of range; elements are cast to SmHotBrandModel.
			UriRouter.handleUriString(activity, ((SmHotBrandModel) activity.brandList.get(position)).topicName, ((SmHotBrandModel) activity.brandList.get(position)).skipUrl);
		}
	}
}

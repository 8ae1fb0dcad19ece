/*
 * Map screen clicks: the search button opens SearchPoiActivity expecting a result, and the back
 * button finishes with RESULT_OK and no data.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorratro.wanwumarket.R;

class MapClickListener implements View.OnClickListener {
    final MapActivity activity;
    MapClickListener(MapActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_poi:// 搜索坐标点
                Intent intent = new Intent(activity, SearchPoiActivity.class);
                // Request code 101 lets the activity tell this result apart from others it
                // receives.
                activity.startActivityForResult(intent, 101);
                break;
            case R.id.map_back:// 返回
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            default:
                break;
        }
    }
}

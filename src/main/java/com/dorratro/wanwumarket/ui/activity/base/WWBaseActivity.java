/*
 * Reports each subclass screen's visible period to StatConfig: a page start on resume and a page
 * end on pause. Both calls use the same name.
 */
package com.dorratro.wanwumarket.ui.activity.base;

import android.app.Activity;

import com.dralafen.store.StatConfig;

public class WWBaseActivity extends Activity {

	    @Override
	    protected void onResume() {
	        super.onResume();
	        StatConfig.onPageStart("_Activity_"+getClass().toString());
	    }

	    @Override
	    protected void onPause() {
	        super.onPause();
	        StatConfig.onPageEnd("_Activity_"+getClass().toString());
	    }
}

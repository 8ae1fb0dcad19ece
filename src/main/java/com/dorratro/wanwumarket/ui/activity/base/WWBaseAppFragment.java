/*
 * Reports how long each framework fragment is on screen to StatConfig: a page record starts on
 * resume and ends on pause, both under one class-based key.
 */
package com.dorratro.wanwumarket.ui.activity.base;

import android.app.Fragment;

import com.dralafen.store.StatConfig;

public class WWBaseAppFragment extends Fragment {
			 
	    @Override
	    public void onResume() {
	        super.onResume();
	        // The key joins a fixed prefix with the runtime class, so each subclass is recorded as
	        // its own page, and onPause builds the same string to close the record.
	        StatConfig.onPageStart("_Fragment_"+getClass().toString());
	    }
	 
	    @Override
	    public void onPause() {
	        super.onPause();
	        StatConfig.onPageEnd("_Fragment_"+getClass().toString());
	    }
}

package com.dorratro.wanwumarket.ui.activity.base;

import android.support.v4.app.Fragment;

import com.dralafen.store.StatConfig;

public class WWBaseV4Fragment extends Fragment {
	
	 
	    @Override
	    public void onResume() {
	        super.onResume();
	        // Key matches the one in onPause(), so start and end records pair up.
	        StatConfig.onPageStart("_Fragment_"+getClass().toString());
	    }
	 
	    @Override
	    public void onPause() {
	        super.onPause();
	        StatConfig.onPageEnd("_Fragment_"+getClass().toString());
	    }
}

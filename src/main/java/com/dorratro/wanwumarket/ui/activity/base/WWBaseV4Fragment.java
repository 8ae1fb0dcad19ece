package com.dorratro.wanwumarket.ui.activity.base;

import android.support.v4.app.Fragment;

import com.dralafen.store.StatConfig;

public class WWBaseV4Fragment extends Fragment {
	
	 
	    @Override
	    public void p() {
	        super.p();
	        // Key matches the one in q(), so start and end records pair up.
	        StatConfig.onPageStart("_Fragment_"+getClass().toString());
	    }
	 
	    @Override
	    public void q() {
	        super.q();
	        StatConfig.onPageEnd("_Fragment_"+getClass().toString());
	    }
}

/*
 * Holds the "order" module and "distributorcount" function names and starts a DistributorCountTask
 * on a new thread, passing itself and the caller's Handler.
 */
package com.dorratro.api;

import android.content.Context;
import android.os.Handler;

public class DistributorHttpCtrl {
	String className = "";
	String functionName = "";
	Context context;

	public DistributorHttpCtrl(Context context) {
		this.context = context;
		className = "order";
		functionName = "distributorcount";
	}

	public void fetchDistributorCount(Handler handler) {

		new Thread(new DistributorCountTask(this, handler)).start();
	}

}

/*
 * Handles the auto-login result on the thread that owns AppInitializer's config handler.
 */
package com.dorratro.config;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorratro.request.UpdateAppTokenRequest;
import com.dorratro.request.base.ResultCallback;

class InitHandlerCallback implements Handler.Callback {
	final AppInitializer initializer;

	InitHandlerCallback(AppInitializer appinitializer) {
		initializer = appinitializer;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// A non-null obj means LoginTask delivered a user. Only then does the list load start,
		// and, when baseUrl is not empty, an app token update using baseUrl as the token.
		if(msg.obj != null) {
			initializer.initLoader.load(initializer.resultHandler);
			
			if(!TextUtils.isEmpty(AppInitializer.baseUrl)){
				UpdateAppTokenRequest request = new UpdateAppTokenRequest();
				request.setAppToken(AppInitializer.baseUrl);
				
				ResultCallback callback = new UpdateCallback(this);
				request.execute(callback);
			}
		}
		
		// Returning false lets the Handler also run its own handleMessage.
		return false;
	}
}

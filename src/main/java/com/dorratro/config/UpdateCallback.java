/*
 * Receives the result of the startup app token update and tells the initializer's
 * CompletionListener, when one is set.
 */
package com.dorratro.config;

import android.util.Log;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;

class UpdateCallback implements ResultCallback {
	final InitHandlerCallback owner;

	UpdateCallback(InitHandlerCallback ownerCallback) {
		owner = ownerCallback;
	}

	@Override
	public void onFailure(Throwable throwable, Object result) {
		handleFailure(throwable, (BaseResponse) result);
	}

	@Override
	public void onSuccess(Object result) {
		handleSuccess((BaseResponse) result);
	}

	/**
	 * A success whose error_no is anything other than "0" does not notify the listener, while both
	 * failure paths do whenever a listener is set.
	 */
	public void handleSuccess(BaseResponse result) {
		Log.v("", "onCommandResult is called request success "
				+ result.error_desc);
		if("0".equals(result.error_no)
		&& owner.initializer.listener != null){
			owner.initializer.listener.onCompleted();
		}
	}

	@Override
	public void onFailure(Throwable error) {
		Log.v("", "onCommandResult is called request fail!");
		if(owner.initializer.listener != null){
			owner.initializer.listener.onCompleted();
		}
	}

	/**
	 * The error and response are not inspected, and only the listener is notified.
	 */
	public void handleFailure(Throwable error, BaseResponse r) {
		if(owner.initializer.listener != null){
			owner.initializer.listener.onCompleted();
		}
	}
}

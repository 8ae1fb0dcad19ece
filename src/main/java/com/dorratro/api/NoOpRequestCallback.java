/*
 * Ignores every outcome of a request. onSuccess and the two-argument onFailure cast the result to
 * BaseResponse and forward it to empty handlers. LoginCtrl.logout uses it to start a request
 * without acting on its result.
 */
package com.dorratro.api;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.base.ResultCallback;

final class NoOpRequestCallback implements ResultCallback {
	public void handleSuccess(BaseResponse result) {
		
	}

	@Override
	public void onFailure(Throwable throwable, Object result) {
		handleFailure(throwable, (BaseResponse) result);
	}

	@Override
	public void onFailure(Throwable error) {
	}

	public void handleFailure(Throwable error, BaseResponse r) {
	}

	@Override
	public void onSuccess(Object result) {
		handleSuccess((BaseResponse) result);
	}
}
